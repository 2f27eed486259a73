/*
 * Request body with media_type and layer_type strings plus an integer step_id, all required.
 */
package com.syvalix.timepass.api.responses.belbeZo.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreviouslyUsedResourceRequest(
    @Json(name = "media_type") val mediaType: String,
    @Json(name = "layer_type") val layerType: String,
    @Json(name = "step_id") val stepId: Int,
)
