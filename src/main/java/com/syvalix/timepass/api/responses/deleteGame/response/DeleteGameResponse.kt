/*
 * Holds a delete-game reply: the Data block of uuids and a success flag.
 */
package com.syvalix.timepass.api.responses.deleteGame.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteGameResponse(
    @Json(name = "data")
    val `data`: Data,
    @Json(name = "success")
    val success: Boolean
)
