/*
 * Holds one price record read from JSON, with an active flag, two integer prices and a period
 * string, each null when the key is absent.
 */
package com.syvalix.timepass.api.responses.purchase

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PriceData(
    @Json(name = "is_active")
    val isActive: Boolean? = null,
    @Json(name = "original_price")
    val originalPrice: Int? = null,
    @Json(name = "period")
    val period: String? = null,
    @Json(name = "selling_price")
    val sellingPrice: Int? = null
)
