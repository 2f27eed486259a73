/*
 * Wraps an optional list of NotificationItem entries read from the notification key; the list
 * defaults to null when that key is absent.
 */
package com.syvalix.timepass.api.responses.coins

import com.syvalix.timepass.api.responses.notification.NotificationItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreakClaimResponse(
    @Json(name = "notification")
    val notification: List<NotificationItem>? = null
)
