/*
 * Carries a player's avatar, host and rejoining flags, name and id, all nullable; the key playerId
 * is camel case, unlike the others.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Participant(
    @Json(name = "avatar")
    val avatar: String?,
    @Json(name = "is_host")
    val isHost: Boolean?,
    @Json(name = "is_rejoining")
    val isRejoining: Boolean?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "playerId")
    val playerId: String?
)
