/*
 * Holds avatar, game id and name strings, serialized under the avatar, game_id and name JSON keys.
 */
package com.syvalix.timepass.api.responses.multiplayer.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinRoomRequest(
    @Json(name = "avatar")
    val avatar: String,
    @Json(name = "game_id")
    val gameId: String,
    @Json(name = "name")
    val name: String
)
