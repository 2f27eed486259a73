/*
 * Per-game acknowledgement with a required game id and updated-at string, both non-null.
 */
package com.syvalix.timepass.api.responses.bulkPlayGame.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatedGame(
    @Json(name = "game_id")
    val gameId: String,
    @Json(name = "updated_at")
    val updatedAt: String
)
