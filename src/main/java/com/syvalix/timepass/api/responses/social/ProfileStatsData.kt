/*
 * Holds four integer stats for a profile: coin balance, streak days, and tournament and challenge
 * wins, read from snake_case JSON.
 */
package com.syvalix.timepass.api.responses.social

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileStatsData(
    @Json(name = "coin_balance") val coinBalance: Int,
    @Json(name = "current_streak_days") val currentStreakDays: Int,
    @Json(name = "tournaments_won") val tournamentsWon: Int,
    @Json(name = "challenges_won") val challengesWon: Int
)
