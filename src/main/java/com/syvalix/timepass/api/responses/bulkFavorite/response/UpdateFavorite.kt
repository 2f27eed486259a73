/*
 * One updated game: its identifier and its update time, kept as an unparsed string.
 */
package com.syvalix.timepass.api.responses.bulkFavorite.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateFavorite(
    @Json(name = "game_uuid")
    val gameId: String,
    @Json(name = "updated_at")
    val lastUpdatedAt: String,
)
