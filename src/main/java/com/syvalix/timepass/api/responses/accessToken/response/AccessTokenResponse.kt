/*
 * Moshi maps the JSON keys "access" and "refresh" to two required strings, so a reply missing
 * either one fails parsing.
 */
package com.syvalix.timepass.api.responses.accessToken.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessTokenResponse(
    @Json(name = "access")
    val access: String,
    @Json(name = "refresh")
    val refresh: String
)
