/*
 * Moshi-serialized currency description with JSON keys cc, name and symbol, each optional and
 * defaulting to null when absent.
 */
package com.syvalix.timepass.api.responses.purchase

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AmountCurrency(
    @Json(name = "cc")
    val cc: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "symbol")
    val symbol: String? = null
)
