/*
 * Holds the optional name of an upcoming plan, null when absent.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpcomingPlanDetails(
  @Json(name = "name")
  val name: String? = null,
)
