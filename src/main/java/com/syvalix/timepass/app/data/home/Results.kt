/*
 * Holds the home feed list, read from the JSON key home_feed.
 */
package com.syvalix.timepass.app.data.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Results(
    @Json(name = "home_feed") val homeFeed: List<HomeFeedItem>
)
