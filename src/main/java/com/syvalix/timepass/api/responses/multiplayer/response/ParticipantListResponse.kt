/*
 * Envelope holding ParticipantListData under JSON key "data", plus an optional message and success
 * flag; every field is nullable.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParticipantListResponse(
    @Json(name = "data")
    val participantListData: ParticipantListData?,
    @Json(name = "message")
    val message: String?,
    @Json(name = "success")
    val success: Boolean?
)
