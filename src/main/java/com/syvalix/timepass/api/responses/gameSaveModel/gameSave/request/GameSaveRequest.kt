/*
 * Holds the game string that a save request sends under the JSON key game.
 */
package com.syvalix.timepass.api.responses.gameSaveModel.gameSave.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameSaveRequest(
    @Json(name = "game")
    val game: String,
)
