/*
 * Holds one page of games read from JSON, with the item count, the current and total page numbers,
 * and a flag for whether another page follows.
 */
package com.syvalix.timepass.api.responses.continuePlaying.response

import com.syvalix.timepass.api.models.Game
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContinuePlayingResponse(
    @Json(name = "count")
    val count: Int,
    @Json(name = "current_page")
    val currentPage: Int,
    @Json(name = "next")
    val next: Boolean,
    @Json(name = "results")
    val results: List<Game>,
    @Json(name = "total_page")
    val totalPage: Int
)
