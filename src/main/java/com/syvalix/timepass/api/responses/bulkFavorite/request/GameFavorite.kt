/*
 * One BulkFavoriteRequest entry; snake_case JSON keys map to nullable fields, so absent keys read
 * as null.
 */
package com.syvalix.timepass.api.responses.bulkFavorite.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameFavorite(
    @Json(name = "game_uuid")
    val gameUuid: String?,
    @Json(name = "is_favorite")
    val isFavorite: Boolean?,
    @Json(name = "updated_at")
    val updatedAt: String?
)
