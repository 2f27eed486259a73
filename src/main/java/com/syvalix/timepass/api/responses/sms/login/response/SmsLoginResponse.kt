/*
 * Carries the single message string returned under the JSON key message.
 */
package com.syvalix.timepass.api.responses.sms.login.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmsLoginResponse(
    @Json(name = "message")
    val message: String
)
