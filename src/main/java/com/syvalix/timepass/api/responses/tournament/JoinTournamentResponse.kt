/*
 * Reply to joining a tournament: an optional success flag, message text and NotificationItem, each
 * defaulting to null when its key is missing.
 */
package com.syvalix.timepass.api.responses.tournament

import com.syvalix.timepass.api.responses.notification.NotificationItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinTournamentResponse(
	@Json(name = "success")
	val success: Boolean? = null,

	@Json(name = "message")
	val message: String? = null,

	@Json(name = "notification")
	val notification: NotificationItem? = null
)
