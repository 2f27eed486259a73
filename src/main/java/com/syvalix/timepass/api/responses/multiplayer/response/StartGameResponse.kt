/*
 * Holds an optional message and room ID. Neither has a default, so both arguments must be given.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartGameResponse(
  @Json(name = "message")
  val message: String?,
  @Json(name = "roomId")
  val roomId: String?
)
