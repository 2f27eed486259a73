/*
 * Moshi-serializable body holding one string under the JSON key "refresh".
 */
package com.syvalix.timepass.api.responses.accessToken.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessTokenRequest(
    @Json(name = "refresh")
    val refresh: String
)
