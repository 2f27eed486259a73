/*
 * Request body holding the list of per-game updates sent under the JSON key "game_updates".
 */
package com.syvalix.timepass.api.responses.bulkPlayGame.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BulkPlayGameApiRequest(
    @Json(name = "game_updates")
    val gameUpdates: List<GameUpdate>
)
