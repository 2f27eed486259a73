/*
 * Holds an optional success flag and message, both defaulting to null when absent.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportDorreRaResponse(
  @Json(name = "success")
  val success: Boolean? = null,
  @Json(name = "message")
  val message: String? = null
)
