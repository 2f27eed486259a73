/*
 * Models one page of challenge history returned as JSON, mapping current_page and total_page onto
 * camelCase properties for Moshi.
 */
package com.syvalix.timepass.api.responses.challenges

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengeHistoryResponse(
    val count: Int,
    @Json(name = "current_page") val currentPage: Int,
    val next: Boolean,
    val results: List<ChallengeResult>,
    @Json(name = "total_page") val totalPage: Int
)
