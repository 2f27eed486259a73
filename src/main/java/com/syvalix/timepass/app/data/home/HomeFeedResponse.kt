/*
 * Wraps the home-feed results together with a boolean success flag.
 */
package com.syvalix.timepass.app.data.home

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeFeedResponse(
    val data: Results,
    val success: Boolean
)
