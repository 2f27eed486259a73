/*
 * Holds a coin entry's type, message, validity, game id and streak id. Every property is nullable
 * and defaults to null, so any absent JSON key leaves its property null.
 */
package com.syvalix.timepass.api.responses.coins

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metadata(
    @Json(name = "type")
    val type: String? = null,

    @Json(name = "message")
    val message: String? = null,

    @Json(name = "validity")
    val validity: Int? = null,

    @Json(name = "game_id")
    val gameId: String? = null,

    @Json(name = "streak_id")
    val streakId: String? = null
)
