/*
 * Room-creation response with data, message and success fields, all nullable, so each may be
 * absent or null.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateRoomResponse(
    @Json(name = "data") val roomData: Data?,
    @Json(name = "message") val message: String?,
    @Json(name = "success") val success: Boolean?
)
