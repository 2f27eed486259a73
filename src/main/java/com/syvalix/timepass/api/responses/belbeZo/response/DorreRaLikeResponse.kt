/*
 * Holds one page of UserProfile entries read from the results key, with page numbers, a count and
 * a next flag. Every property is nullable and defaults to null, so any key may be absent.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.syvalix.timepass.api.responses.social.UserProfile
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DorreRaLikeResponse(
    @Json(name = "count") val count: Int? = null,
    @Json(name = "current_page") val currentPage: Int? = null,
    @Json(name = "next") val next: Boolean? = null,
    @Json(name = "results") val users: List<UserProfile>? = null,
    @Json(name = "total_page") val totalPage: Int? = null
)
