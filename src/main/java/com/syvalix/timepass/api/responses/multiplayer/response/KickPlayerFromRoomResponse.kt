/*
 * Holds a reply with a single message, declared non-nullable unlike the other models here.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KickPlayerFromRoomResponse(
    @Json(name = "message")
    val message: String
)
