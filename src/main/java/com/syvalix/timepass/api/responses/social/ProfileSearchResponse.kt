/*
 * Holds one page of UserProfile search results; the property names match the JSON keys directly.
 */
package com.syvalix.timepass.api.responses.social

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileSearchResponse(
    val count: Int,
    val current_page: Int,
    val next: Boolean,
    val results: List<UserProfile>,
    val total_hits: Int,
    val total_page: Int
)
