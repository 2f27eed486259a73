/*
 * Moshi model for a coin purchase: an optional coin count, a nested PriceData under price_data,
 * and a uuid, all defaulting to null.
 */
package com.syvalix.timepass.api.responses.purchase

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoinPurchase(
    @Json(name = "coins")
    val coins: Int? = null,
    @Json(name = "price_data")
    val priceData: PriceData? = null,
    @Json(name = "uuid")
    val uuid: String? = null
)
