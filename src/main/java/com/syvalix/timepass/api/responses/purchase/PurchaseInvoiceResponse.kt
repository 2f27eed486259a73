/*
 * An invoice reply: a Data payload, a message and a success flag, all required.
 */
package com.syvalix.timepass.api.responses.purchase

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseInvoiceResponse(
    @Json(name = "data")
    val `data`: Data,
    val message: String,
    val success: Boolean
)
