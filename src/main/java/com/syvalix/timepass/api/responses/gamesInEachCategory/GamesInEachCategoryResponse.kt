/*
 * One page of games for a category: total count, current page number, whether a next page exists,
 * the page results, and the total page count.
 */
package com.syvalix.timepass.api.responses.gamesInEachCategory

import com.syvalix.timepass.api.models.Result
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GamesInEachCategoryResponse(
    @Json(name = "count") val count: Int,
    @Json(name = "current_page") val currentPage: Int,
    @Json(name = "next") val next: Boolean,
    @Json(name = "results") val results: Result,
    @Json(name = "total_page") val totalPage: Int
)
