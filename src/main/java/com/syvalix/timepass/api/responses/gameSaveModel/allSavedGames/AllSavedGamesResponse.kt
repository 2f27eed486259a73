/*
 * Holds one page of saved games as Result items. Unlike the feed response, total_page here is a
 * required non-null Int, and only experiment may be absent.
 */
package com.syvalix.timepass.api.responses.gameSaveModel.allSavedGames

import com.syvalix.timepass.api.model.gameFeed.entities.Experiment
import com.syvalix.timepass.api.models.Result
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllSavedGamesResponse(
  @Json(name = "count")
  val count: Int,

  @Json(name = "current_page")
  val currentPage: Int,

  @Json(name = "next")
  val next: Boolean,

  @Json(name = "results")
  val results: List<Result>,

  @Json(name = "total_page")
  val totalPage: Int,

  @Json(name = "experiment")
  val experiment: Experiment?,

  )
