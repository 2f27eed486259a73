/*
 * Moshi-mapped body of a paged game search reply: the game list plus hit count, page position,
 * page total and a more-pages flag.
 */
package com.syvalix.timepass.app.data.search

import com.syvalix.timepass.api.models.Game
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameSearchResponse(
    val count: Int,
    @Json(name = "current_page") val currentPage: Int,
    val next: Boolean,
    val results: List<Game>,
    @Json(name = "total_page") val totalPage: Int,
    @Json(name = "total_hits") val totalHits: Int
)
