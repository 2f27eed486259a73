/*
 * Holds a currency's cc, name and symbol as nullable strings bound to same-named JSON keys, and
 * prints all three in toString.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Currency (
    @Json(name = "cc")
    val cc: String?,

    @Json(name = "name")
    val name: String?,

    @Json(name = "symbol")
    val symbol: String?,
) {
    override fun toString(): String {
        return "Currency(cc=$cc, name=$name, symbol=$symbol)"
    }
}
