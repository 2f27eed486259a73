/*
 * Request body naming the game to unsave, sent as a JSON "game" string.
 */
package com.syvalix.timepass.api.responses.gameSaveModel.gameUnsave.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameUnsaveRequest(
   @Json(name = "game") val game: String
)
