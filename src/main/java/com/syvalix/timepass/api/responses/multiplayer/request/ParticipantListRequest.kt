/*
 * Request body carrying one required id, read and written under the JSON key game_id.
 */
package com.syvalix.timepass.api.responses.multiplayer.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParticipantListRequest(
    @param:Json(name = "game_id") val gameId: String
)
