/*
 * Top-level reply to a transaction status request: a success flag, a message, and the nested
 * StatusData.
 */
package com.syvalix.timepass.api.responses.purchase.status

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionStatusResponse(
    val success: Boolean,
    val message: String,
    val data: StatusData
)
