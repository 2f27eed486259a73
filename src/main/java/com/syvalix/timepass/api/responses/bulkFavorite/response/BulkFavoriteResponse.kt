/*
 * Holds a bulk favorite update reply: a status message, a success flag, and the updated games with
 * their update timestamps.
 */
package com.syvalix.timepass.api.responses.bulkFavorite.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

    data class BulkFavoriteResponse(
    @Json(name = "message")
    val message: String,
    @Json(name = "success")
    val success: Boolean,
    @Json(name = "updated_game_uuids")
    val updatedGameUuids: List<UpdateFavorite>,
)
