/*
 * Holds the joined room's fields: counts, invite link and text, host and started flags, and
 * room_id typed as Int rather than String as in Data. Every field is nullable.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinRoomData(
    @Json(name = "current_count")
    val currentCount: Int?,
    @Json(name = "invite_link")
    val inviteLink: String?,
    @Json(name = "is_host")
    val isHost: Boolean?,
    @Json(name = "is_started")
    val isStarted: Boolean?,
    @Json(name = "max_capacity")
    val maxCapacity: Int?,
    @Json(name = "room_id")
    val roomId: Int?,
    @Json(name = "shareable_text")
    val shareableText: String?
)
