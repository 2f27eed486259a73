/*
 * Holds one required string, the streak id, sent as streak_id.
 */
package com.syvalix.timepass.api.responses.rewards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreakClaimRequest(
    @Json(name = "streak_id") val streakId: String)
