/*
 * Holds five of Asset's JSON keys for one entry; every property is nullable and stays null when
 * its key is missing from the input.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetsItem(
        @Json(name = "resource_url") val resourceUrl: String? = null,
        @Json(name = "step_number") val stepNumber: Int? = null,
        @Json(name = "media_type") val mediaType: String? = null,
        @Json(name = "parameter_name") val parameterName: String? = null,
        @Json(name = "layer_type") val layerType: String? = null
)
