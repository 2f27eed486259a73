/*
 * Holds one game entry: the game itself plus when it was last played and its play count, both kept
 * as strings.
 */
package com.syvalix.timepass.api.responses.mostLastPlayed.response

import com.syvalix.timepass.api.models.Game
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MaxAndRecentlyPlayed(
    @Json(name = "game")
    val game: Game,
    @Json(name = "last_played_at")
    val lastPlayedAt: String,
    @Json(name = "play_count")
    val playCount: String
)
