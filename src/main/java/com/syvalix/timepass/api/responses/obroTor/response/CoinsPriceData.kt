/*
 * Nullable original and selling prices, read from the JSON keys "original_price" and
 * "selling_price".
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoinsPriceData (
    @Json(name = "original_price")
    val originalPrice: Float?,

    @Json(name = "selling_price")
    val price: Float?,
)
