/*
 * Holds one page of DorreRa results from a paged JSON response, with the current page number, the
 * total number of pages, a count and whether another page follows.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BelbeZoPageResponse(
    @Json(name = "next") val next: Boolean,
    @Json(name = "count") val count: Int,
    @Json(name = "total_page") val totalPage: Int,
    @Json(name = "results") val results: List<DorreRa>,
    @Json(name = "current_page") val currentPage: Int
)
