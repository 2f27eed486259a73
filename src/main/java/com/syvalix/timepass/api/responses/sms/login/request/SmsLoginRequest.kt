/*
 * Holds the country code, mobile number and type, sent under the JSON keys country_code, mobile
 * and type.
 */
package com.syvalix.timepass.api.responses.sms.login.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmsLoginRequest(

    @Json(name = "country_code")
    val countryCode: String,

    @Json(name = "mobile")
    val mobile: String,

    @Json(name = "type")
    val type: String
)
