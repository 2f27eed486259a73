/*
 * Pairs a success flag with one LeaderboardData entry, and both are required in JSON.
 */
package com.syvalix.timepass.app.data.leaderboard

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRankResponse(
    val success: Boolean,
    val data: LeaderboardData,
)
