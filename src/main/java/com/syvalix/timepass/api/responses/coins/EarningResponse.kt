/*
 * Wraps a list of EarningData read from the JSON key data, plus an optional success flag and
 * message.
 */
package com.syvalix.timepass.api.responses.coins

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EarningResponse(

	@Json(name="data")
	val earningsData: List<EarningData>? = null,

	@Json(name="success")
	val success: Boolean? = null,

	@Json(name="message")
	val message: String? = null
)
