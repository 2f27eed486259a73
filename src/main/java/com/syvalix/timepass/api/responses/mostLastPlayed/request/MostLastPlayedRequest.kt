/*
 * Request body naming the game to send under the "game" key.
 */
package com.syvalix.timepass.api.responses.mostLastPlayed.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MostLastPlayedRequest(
    @Json(name = "game")
    val game: String
)
