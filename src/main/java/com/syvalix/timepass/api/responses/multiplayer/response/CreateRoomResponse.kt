package com.syvalix.timepass.api.responses.multiplayer.response

import moshi.Json
import moshi.JsonClass

/**
 * All three fields are nullable, so a response without data, message or success still parses.
 */
@JsonClass(generateAdapter = true)
data class CreateRoomResponse(
    @Json(name = "data") val roomData: Data?,
    @Json(name = "message") val message: String?,
    @Json(name = "success") val success: Boolean?
)
