/*
 * Wraps a response's order payload under data together with a success flag; both default to null.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderIdResponse(

	@Json(name = "data")
	val orderData: OrderData? = null,

	@Json(name = "success")
	val success: Boolean? = null
)
