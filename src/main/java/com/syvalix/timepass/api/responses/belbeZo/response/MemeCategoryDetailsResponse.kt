/*
 * Maps a paged JSON response onto five fields that are non-nullable with no defaults: a count, the
 * current and total page numbers, a next-page flag and the Meme results.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.syvalix.timepass.api.responses.belbeZo.Meme
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemeCategoryDetailsResponse(
    @Json(name = "count") val count: Int,
    @Json(name = "current_page") val currentPage: Int,
    @Json(name = "next") val next: Boolean,
    @Json(name = "results") val results: List<Meme>,
    @Json(name = "total_page") val totalPage: Int
)
