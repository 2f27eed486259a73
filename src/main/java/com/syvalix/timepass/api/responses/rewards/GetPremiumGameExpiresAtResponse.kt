/*
 * Reply that says when a premium game expires, as an optional string with a null default.
 */
package com.syvalix.timepass.api.responses.rewards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPremiumGameExpiresAtResponse (
    @Json(name = "expires_at")
    val expiresAt: String? = null
)
