/*
 * Carries a refresh token as the single required field of a JSON object, under the key
 * refresh_token.
 */
package com.syvalix.timepass.api.responses.logout.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogoutRequest(
    @Json(name = "refresh_token")
    val refresh_token: String
)
