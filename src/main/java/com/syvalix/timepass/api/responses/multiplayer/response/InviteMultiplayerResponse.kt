/*
 * Holds a reply that carries only a message and a success flag, either of which may be null.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InviteMultiplayerResponse(
    @Json(name = "message")
    val message: String?,
    @Json(name = "success")
    val success: Boolean?
)
