/*
 * Holds the one required status string read from a transaction status reply.
 */
package com.syvalix.timepass.api.responses.purchase.status

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusData(
    val status: String
)
