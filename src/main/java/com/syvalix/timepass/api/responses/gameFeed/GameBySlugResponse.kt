/*
 * Wraps a single Game taken from the JSON object's "data" key; GameBySlugResponseJsonAdapter reads
 * and writes it.
 */
package com.syvalix.timepass.api.responses.gameFeed

import androidx.annotation.Keep
import com.syvalix.timepass.api.models.Game
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GameBySlugResponse(
    @Json(name = "data") val data: Game
)
