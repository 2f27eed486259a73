/*
 * Holds a decoded bulk game lookup: the JSON "data" array as gameList and an optional "message"
 * string.
 */
package com.syvalix.timepass.api.responses.bulkGameByUUIDs.response

import com.syvalix.timepass.api.models.Game
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameByUUIDsResponse(
    @Json(name = "data")
    val gameList: List<Game>?,
    @Json(name = "message")
    val message: String?
)
