/*
 * Response holding a required list of avatar strings under data and an optional message.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvatarResponse(
    @Json(name = "data") val avatars: List<String>,
    @Json(name = "message") val message: String?
)
