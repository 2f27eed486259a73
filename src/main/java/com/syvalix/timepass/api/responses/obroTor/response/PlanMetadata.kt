package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Metadata indicating if it's the default plan and duration.
 */

@JsonClass(generateAdapter = true)
data class PlanMetadata(

	@Json(name = "is_duration_default")
	val isDurationDefault: Boolean? = null,

	@Json(name = "is_plan_default")
	val isPlanDefault: Boolean? = null
)
