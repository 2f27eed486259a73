package com.syvalix.timepass.api.responses.belbeZo.response

import com.syvalix.timepass.api.responses.belbeZo.Meme
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All four fields are required with no defaults, and belbeZo decodes through the Meme adapter.
 */
@JsonClass(generateAdapter = true)
data class Result(
  @Json(name = "meme_games")
  val belbeZo: List<Meme>,
  @Json(name = "name")
  val name: String,
  @Json(name = "slug")
  val slug: String,
  @Json(name = "widget_type")
  val widgetType: String
)
