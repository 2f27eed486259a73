/*
 * Holds a start flag, a nullable list of Participant and a room id, read from is_started,
 * participants and room_id.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParticipantListData(
    @Json(name = "is_started")
    val isStarted: Boolean?,
    @Json(name = "participants")
    val participants: List<Participant>?,
    @Json(name = "room_id")
    val roomId: Int?
)
