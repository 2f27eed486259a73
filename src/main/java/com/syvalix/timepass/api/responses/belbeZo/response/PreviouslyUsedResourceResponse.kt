/*
 * Describes one page of a paged list of strings; the JSON key data maps to results, and every
 * field is required.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreviouslyUsedResourceResponse(
  @Json(name = "next")
  val next: Boolean,
  @Json(name = "data")
  val results: List<String>,
  @Json(name = "count")
  val count: Int,
  @Json(name = "total_page")
  val totalPage: Int,
  @Json(name = "current_page")
  val currentPage: Int
)
