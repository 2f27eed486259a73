/*
 * Describes one earning entry: an optional coin count, title and description, each defaulting to
 * null.
 */
package com.syvalix.timepass.api.responses.coins

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EarningData(

	@Json(name="coins")
	val coins: Int? = null,

	@Json(name="title")
	val title: String? = null,

	@Json(name="description")
	val description: String? = null
)
