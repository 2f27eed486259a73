/*
 * Describes a pack by product id, coin count, currency, price data, uuid and image. Every property
 * is nullable but has no default, so each one must be passed.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PackData(

	@Json(name = "tp_product_id")
	val tpProductId: String?,

	@Json(name = "coins")
	val coins: Int?,

	@Json(name = "currency")
	val currency: Currency?,

	@Json(name = "price_data")
	val priceData: CoinsPriceData?,

	@Json(name = "uuid")
	val uuid: String?,

	@Json(name = "image")
	val image: String?
)
