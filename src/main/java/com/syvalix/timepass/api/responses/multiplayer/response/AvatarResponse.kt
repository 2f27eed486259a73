package com.syvalix.timepass.api.responses.multiplayer.response

import moshi.Json
import moshi.JsonClass

/**
 * avatars is required and non-null, while message may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class AvatarResponse(
    @Json(name = "data") val avatars: List<String>,
    @Json(name = "message") val message: String?
)
