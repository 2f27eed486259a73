/*
 * Names a game id and a participant id as strings, serialized under the game_id and participant_id
 * keys.
 */
package com.syvalix.timepass.api.responses.multiplayer.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KickPlayerFromRoomRequest(
    @Json(name = "game_id")
    val gameId: String,
    @Json(name = "participant_id")
    val participantId: String
)
