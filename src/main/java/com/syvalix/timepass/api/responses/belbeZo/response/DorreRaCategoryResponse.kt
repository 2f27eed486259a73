package com.syvalix.timepass.api.responses.belbeZo.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Unlike DorreRa, these fields are non-null with no defaults, so a response missing count,
 * current_page, next, results or total_page throws a JsonDataException during parsing.
 */
@JsonClass(generateAdapter = true)
data class DorreRaCategoryResponse(
    @Json(name = "count") val count: Int,
    @Json(name = "current_page") val currentPage: Int,
    @Json(name = "next") val next: Boolean,
    @Json(name = "results") val results: List<Result>,
    @Json(name = "total_page") val totalPage: Int
)
