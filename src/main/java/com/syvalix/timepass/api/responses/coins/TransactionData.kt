/*
 * Holds one coins transaction read from JSON: its metadata, amount, creation time, uuid and type,
 * all nullable with null defaults so any key may be missing.
 */
package com.syvalix.timepass.api.responses.coins

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionData(
    @Json(name = "metadata")
    val metadata: Metadata? = null,
    @Json(name = "transaction_amount")
    val transactionAmount: Int? = null,
    @Json(name = "created_at")
    val createdAt: String? = null,
    @Json(name = "uuid")
    val uuid: String? = null,
    @Json(name = "transaction_type")
    val transactionType: String? = null
)
