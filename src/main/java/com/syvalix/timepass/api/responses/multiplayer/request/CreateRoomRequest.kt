/*
 * Carries the avatar, duration, game id, mode and name as strings under snake_case JSON keys.
 */
package com.syvalix.timepass.api.responses.multiplayer.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateRoomRequest(
    @Json(name = "avatar")
    val avatar: String,
    @Json(name = "duration")
    val duration: String,
    @Json(name = "game_id")
    val gameId: String,
    @Json(name = "mode")
    val mode: String,
    @Json(name = "name")
    val name: String
)
