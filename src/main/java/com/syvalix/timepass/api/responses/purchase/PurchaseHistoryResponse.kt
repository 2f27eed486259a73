/*
 * One page of purchase history: the required list of purchases, plus optional paging fields that
 * default to null when the JSON lacks them.
 */
package com.syvalix.timepass.api.responses.purchase

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseHistoryResponse(
    @Json(name = "results")
    val results: List<PurchaseData>,
    @Json(name = "next")
    val next: Boolean? = null,
    @Json(name = "count")
    val count: Int? = null,
    @Json(name = "total_page")
    val totalPage: Int? = null,
    @Json(name = "current_page")
    val currentPage: Int? = null
)
