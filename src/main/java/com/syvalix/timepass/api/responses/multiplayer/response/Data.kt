/*
 * Holds the room payload of a create reply: current and maximum counts, a room id typed as String,
 * an invite link and shareable text, all nullable.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "current_count")
    val currentCount: Int?,
    @Json(name = "invite_link")
    val inviteLink: String?,
    @Json(name = "max_capacity")
    val maxCapacity: Int?,
    @Json(name = "room_id")
    val roomId: String?,
    @Json(name = "shareable_text")
    val shareableText: String?
)
