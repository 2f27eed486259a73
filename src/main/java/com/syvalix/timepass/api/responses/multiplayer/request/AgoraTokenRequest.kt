/*
 * Holds the game UUID, room number and type, serialized under snake_case JSON keys.
 */
package com.syvalix.timepass.api.responses.multiplayer.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgoraTokenRequest(
    @Json(name = "game_uuid")
    val gameUuid: String,
    @Json(name = "room")
    val room: Int,
    @Json(name = "type")
    val type: String
)
