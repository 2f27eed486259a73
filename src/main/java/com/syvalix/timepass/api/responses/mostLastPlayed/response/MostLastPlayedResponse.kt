/*
 * Pairs the most played game with the most recently played one. Both are required.
 */
package com.syvalix.timepass.api.responses.mostLastPlayed.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MostLastPlayedResponse(
    @Json(name = "max_played_game")
    val maxPlayedGame: MaxAndRecentlyPlayed,
    @Json(name = "recently_played_game")
    val recentlyPlayedGame: MaxAndRecentlyPlayed
)
