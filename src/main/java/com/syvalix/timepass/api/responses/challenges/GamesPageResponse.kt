/*
 * Holds one page of Game results with count and paging fields; @Json maps the keys current_page
 * and total_page onto camelCase properties.
 */
package com.syvalix.timepass.api.responses.challenges

import com.syvalix.timepass.api.models.Game
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GamesPageResponse(
    val count: Int,
    @Json(name = "current_page") val currentPage: Int,
    val next: Boolean,
    @Json(name = "total_page") val totalPage: Int,
    val results: List<Game>
)
