/*
 * Holds coin streak statistics: streak length, coin balance and two lists of streak items, every
 * field nullable and defaulting to null when its key is missing.
 */
package com.syvalix.timepass.api.responses.coins

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoinStreakStatsResponse(

	@Json(name="current_streak_days")
	val currentStreakDays: Int? = null,

	@Json(name="coin_balance")
	val coinBalance: Int? = null,

	@Json(name="streak_metadata")
	val streakMetadata: List<StreakMetadataItem>? = null,

	@Json(name="streak_configuration")
	val streakConfiguration: List<StreakConfigurationItem>? = null
)
