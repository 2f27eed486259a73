/*
 * Carries the message string that a logout reply must contain, read from the JSON key message.
 */
package com.syvalix.timepass.api.responses.logout.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogoutResponse(
    @Json(name = "message")
    val message: String
)
