/*
 * Optional pairing of a CoinPurchase under coin_purchase and a Plan under plan; either may be
 * absent and defaults to null.
 */
package com.syvalix.timepass.api.responses.purchase

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaData(
    @Json(name = "coin_purchase")
    val coinPurchase: CoinPurchase? = null,
    @Json(name = "plan")
    val plan: Plan? = null
)
