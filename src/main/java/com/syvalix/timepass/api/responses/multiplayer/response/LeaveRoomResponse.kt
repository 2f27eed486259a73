/*
 * Wraps a nested LeaveRoomData under JSON key "data" with an optional message and success flag,
 * all nullable.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeaveRoomResponse(
    @Json(name = "data")
    val leaveRoomData: LeaveRoomData?,
    @Json(name = "message")
    val message: String?,
    @Json(name = "success")
    val success: Boolean?
)
