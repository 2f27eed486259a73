/*
 * Plain request class with one required id, bound to the JSON key game_id.
 */
package com.syvalix.timepass.api.responses.multiplayer.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RoomFriendsListRequest(
    @param:Json(name = "game_id") val gameId: String
)
