/*
 * Response holding channel, expiry, token and type, each nullable, so absent or null keys decode
 * to null.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgoraTokenResponse(

    @Json(name = "channel")
    val channel: String?,
    @Json(name = "expires_at")
    val expiresAt: Int?,
    @Json(name = "token")
    val token: String?,
    @Json(name = "type")
    val type: String?
)
