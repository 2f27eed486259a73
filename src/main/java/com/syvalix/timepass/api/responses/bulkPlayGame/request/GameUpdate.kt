/*
 * Per-game update entry with game id, update time string and count, each nullable so partial
 * entries decode.
 */
package com.syvalix.timepass.api.responses.bulkPlayGame.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameUpdate(
  @Json(name = "game_id")
  val gameId: String?,
  @Json(name = "updated_at")
  val updatedAt: String?,
  @Json(name = "count")
  val count: Int?,
)
