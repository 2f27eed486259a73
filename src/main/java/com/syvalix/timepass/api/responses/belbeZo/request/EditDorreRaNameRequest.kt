/*
 * Request body with game, name and thumbnail_url, all required non-null strings in JSON.
 */
package com.syvalix.timepass.api.responses.belbeZo.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditDorreRaNameRequest(
    @Json(name = "game") val game: String,
    @Json(name = "name") val name: String,
    @Json(name = "thumbnail_url") val thumbnail: String,
)
