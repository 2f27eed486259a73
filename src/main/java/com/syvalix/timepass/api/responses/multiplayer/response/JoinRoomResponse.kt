/*
 * Wraps a join reply: the nested data object as JoinRoomData, plus a message and a success flag,
 * all nullable.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinRoomResponse(
    @Json(name = "data")
    val joinRoomData: JoinRoomData?,
    @Json(name = "message")
    val message: String?,
    @Json(name = "success")
    val success: Boolean?
)
