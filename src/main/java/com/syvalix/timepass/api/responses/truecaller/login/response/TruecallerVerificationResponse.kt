/*
 * Holds the parsed verification reply: access and refresh strings, a message, and a nested Data
 * object. Moshi maps the JSON key "data" to userData and the other keys to same-named properties.
 */
package com.syvalix.timepass.api.responses.truecaller.login.response

import com.syvalix.timepass.api.responses.sms.verify.response.Data
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TruecallerVerificationResponse(
    @Json(name = "access")
    val access: String,
    @Json(name = "data")
    val userData: Data,
    @Json(name = "message")
    val message: String,
    @Json(name = "refresh")
    val refresh: String
)
