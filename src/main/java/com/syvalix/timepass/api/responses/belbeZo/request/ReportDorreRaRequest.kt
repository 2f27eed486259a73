/*
 * Body holding one required description string, sent under the JSON key description.
 */
package com.syvalix.timepass.api.responses.belbeZo.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportDorreRaRequest(
    @Json(name = "description") val description: String,
)
