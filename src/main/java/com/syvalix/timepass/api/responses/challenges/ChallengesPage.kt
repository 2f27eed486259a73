/*
 * Models one page of challenges: item count, page position, a next-page flag and the Challenge
 * list.
 */
package com.syvalix.timepass.api.responses.challenges

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengesPage(
    val count: Int,
    @Json(name = "current_page") val currentPage: Int,
    val next: Boolean,
    val results: List<Challenge>,
    @Json(name = "total_page") val totalPage: Int,
)
