/*
 * Describes one page of games from a JSON response: the total count, the current page, whether
 * another page follows, the page's Game list and an optional total page count.
 */
package com.syvalix.timepass.api.responses

import com.syvalix.timepass.api.models.Game
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfflineGamesResponse(
        @Json(name = "count") val count: Int,
        @Json(name = "current_page") val currentPage: Int,
        @Json(name = "next") val next: Boolean,
        @Json(name = "results") val results: List<Game>,
        @Json(name = "total_page") val totalPage: Int?
)
