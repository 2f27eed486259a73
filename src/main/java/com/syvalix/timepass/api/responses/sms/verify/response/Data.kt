/*
 * Holds the country code, mobile number and name read from the JSON object under those same keys.
 */
package com.syvalix.timepass.api.responses.sms.verify.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "country_code")
    val country_code: String,
    @Json(name = "mobile")
    val mobile: String,
    @Json(name = "name")
    val name: String
)
