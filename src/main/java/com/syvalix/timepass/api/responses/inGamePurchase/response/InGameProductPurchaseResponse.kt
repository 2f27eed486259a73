/*
 * Result of a purchase, with an optional notification, success flag and message; every field is
 * nullable and defaults to null.
 */
package com.syvalix.timepass.api.responses.inGamePurchase.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InGameProductPurchaseResponse(
    @Json(name = "notification")
    val notification: Notification? = null,
    @Json(name = "success")
    val success: Boolean? = null,
    @Json(name = "message")
    val message: String? = null,
)
