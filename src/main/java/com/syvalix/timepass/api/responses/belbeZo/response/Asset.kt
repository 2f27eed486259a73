/*
 * Holds one asset record read from JSON: each snake_case key maps to a nullable property, and any
 * key absent from the input leaves that property at its null default.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Asset (
        @Json(name = "layer_type") val layerType: String? = null,
        @Json(name = "media_type") val mediaType: String? = null,
        @Json(name = "parameter_name") val parameterName: String? = null,
        @Json(name = "resource_url") val resourceUrl: String? = null,
        @Json(name = "step_number") val stepNumber: Int? = null,
        @Json(name = "artist") val artist: String? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "thumbnail") val thumbnail: String? = null
)
