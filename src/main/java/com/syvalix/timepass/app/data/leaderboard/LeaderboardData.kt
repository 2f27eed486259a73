package com.syvalix.timepass.app.data.leaderboard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi uses the generated adapter for this class; rank, score, socialId and avatar are required,
 * so a missing or null value fails parsing.
 */
@JsonClass(generateAdapter = true)
data class LeaderboardData(
    val rank: Int,
    val score: Long,
    @Json(name = "social_id") val socialId: String,
    val avatar: String,
    // Optional; defaults to null when absent from the payload.
    @Json(name = "active_plan_name") val activePlanName: String? = null,
)
