/*
 * Holds the order fields of a response. Each is an optional string, defaults to null and is bound
 * to a snake_case JSON key.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderData(

	@Json(name = "payment_provider")
	val paymentProvider: String? = null,

	@Json(name = "order_id")
	val orderId: String? = null,

	@Json(name = "tp_product_id")
	val tpProductId: String? = null,

	@Json(name = "transaction_id")
	val transactionId: String? = null
)
