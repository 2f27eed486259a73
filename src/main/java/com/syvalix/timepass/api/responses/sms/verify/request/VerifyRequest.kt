/*
 * Holds the device_id, mobile, otp, type and country_code values of a JSON object, where mobile is
 * numeric and the rest are strings.
 */
package com.syvalix.timepass.api.responses.sms.verify.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyRequest(

    @Json(name = "device_id")
    val deviceId: String,
    @Json(name = "mobile")
    val mobile: Long,
    @Json(name = "otp")
    val otp: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "country_code")
    val countryCode: String
)
