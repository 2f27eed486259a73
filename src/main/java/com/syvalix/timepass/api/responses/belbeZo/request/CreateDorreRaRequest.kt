/*
 * Request body that Moshi serializes to the JSON keys game, resource_url and step_number, all
 * required and non-null.
 */
package com.syvalix.timepass.api.responses.belbeZo.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateDorreRaRequest(
    @Json(name = "game") val game: String,
    @Json(name = "resource_url") val resourceUrl: String,
    @Json(name = "step_number") val stepNumber: Int,
)
