/*
 * Wraps an optional ActivePlanData under the key data and an optional success flag, both
 * defaulting to null.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivePlanResponse(
    @Json(name = "data")
    val planData: ActivePlanData? = null,
    @Json(name = "success")
    val success: Boolean? = null
)
