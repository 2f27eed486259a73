/*
 * Wraps a list of GameFavorite entries under the JSON key "games" for Moshi.
 */
package com.syvalix.timepass.api.responses.bulkFavorite.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BulkFavoriteRequest(
    @Json(name = "games")
    val games: List<GameFavorite>
)
