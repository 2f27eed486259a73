/*
 * Pairs a game id with a friend's social id, serialized under the game_id and friend_social_id
 * keys.
 */
package com.syvalix.timepass.api.responses.multiplayer.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InviteMultiplayerRequest(
    @Json(name = "game_id")
    val gameId: String,
    @Json(name = "friend_social_id")
    val friendSocialId: String
)
