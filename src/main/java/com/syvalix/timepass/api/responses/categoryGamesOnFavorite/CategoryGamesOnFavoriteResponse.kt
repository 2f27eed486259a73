/*
 * Models one paged JSON response of games (count, current page, a next flag, the results list and
 * total pages), with snake_case keys mapped for Moshi.
 */
package com.syvalix.timepass.api.responses.categoryGamesOnFavorite

import com.syvalix.timepass.api.models.Result
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryGamesOnFavoriteResponse(
    @Json(name = "count")
    var count: Int,
    @Json(name = "current_page")
    var currentPage: Int,
    @Json(name = "next")
    var next: Boolean,
    @Json(name = "results")
    var results: List<Result>,
    @Json(name = "total_page")
    var totalPage: Int
)
