/*
 * Holds one page of UserProfile entries with its count, page numbers and a next flag, mapped from
 * snake_case JSON keys.
 */
package com.syvalix.timepass.api.responses.social

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FriendsListResponse(
    val count: Int,
    @Json(name = "current_page") val currentPage: Int,
    val data: List<UserProfile>,
    val next: Boolean,
    @Json(name = "total_page") val totalPage: Int
)
