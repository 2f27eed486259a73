package com.syvalix.timepass.api.responses.sms.verify.response

import com.syvalix.timepass.api.responses.notification.NotificationItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `notification` is optional and defaults to `null` when absent.
 */
@JsonClass(generateAdapter = true)
data class VerifyResponse(
    @Json(name = "access")
    val access: String,
    @Json(name = "data")
    val userData: Data,
    @Json(name = "message")
    val message: String,
    @Json(name = "refresh")
    val refresh: String,
    @Json(name = "notification")
    val notification: List<NotificationItem>? = null,
)
