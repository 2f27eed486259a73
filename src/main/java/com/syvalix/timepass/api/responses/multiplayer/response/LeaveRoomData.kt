/*
 * Carries three nullable integers mapped from the JSON keys current_count, max_capacity and
 * room_id; any may be missing.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeaveRoomData(
    @Json(name = "current_count")
    val currentCount: Int?,
    @Json(name = "max_capacity")
    val maxCapacity: Int?,
    @Json(name = "room_id")
    val roomId: Int?
)
