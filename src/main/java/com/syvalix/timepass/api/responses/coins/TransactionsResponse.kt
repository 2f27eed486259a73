/*
 * Models one page of a transaction listing: results is required with no default, while the paging
 * fields are nullable and default to null.
 */
package com.syvalix.timepass.api.responses.coins

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionsResponse(
    @Json(name = "next")
    val next: Boolean? = null,
    @Json(name = "count")
    val count: Int? = null,
    @Json(name = "total_page")
    val totalPage: Int? = null,
    @Json(name = "results")
    val results: List<TransactionData>,
    @Json(name = "current_page")
    val currentPage: Int? = null
)
