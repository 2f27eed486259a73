/*
 * Request body that lists the game identifiers to fetch, sent under game_uuids.
 */
package com.syvalix.timepass.api.responses.bulkGameByUUIDs.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameByUUIDsRequest(
    @Json(name = "game_uuids")
    val gameIds: List<String>,
)
