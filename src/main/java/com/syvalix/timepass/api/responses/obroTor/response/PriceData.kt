/*
 * Holds a selling price and an original price whose JSON types are left open as Any.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PriceData(

	@Json(name = "selling_price")
	val sellingPrice: Any? = null,

	@Json(name = "original_price")
	val originalPrice: Any? = null
)
