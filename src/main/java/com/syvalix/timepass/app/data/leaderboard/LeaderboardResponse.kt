/*
 * Holds one page of LeaderboardData results parsed from JSON, along with count, paging numbers and
 * a next flag.
 */
package com.syvalix.timepass.app.data.leaderboard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeaderboardResponse(
    val count: Int,
    @Json(name = "current_page") val currentPage: Int,
    val next: Boolean,
    val results: List<LeaderboardData>,
    @Json(name = "total_page") val totalPage: Int,
)
