/*
 * Describes one page of the game feed. The adapter requires count, current_page, next and results,
 * while total_page and experiment may be missing or null.
 */
package com.syvalix.timepass.api.responses.gameFeed

import com.syvalix.timepass.api.model.gameFeed.entities.Experiment
import com.syvalix.timepass.api.models.Game
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameFeedResponse  (

    @Json(name = "count")
    var count: Int,

    @Json(name = "current_page")
    var currentPage: Int,

    @Json(name = "next")
    var next: Boolean,

    @Json(name = "results")
    var results: List<Game>,

    @Json(name = "total_page")
    var totalPage: Int?,

    @Json(name = "experiment")
    var experiment: Experiment?,

)
