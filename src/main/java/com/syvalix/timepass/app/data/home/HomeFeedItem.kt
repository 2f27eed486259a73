/*
 * One home-feed entry, made of a slug, a display title and an integer position.
 */
package com.syvalix.timepass.app.data.home

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeFeedItem(val slug: String, val title: String, val position: Int)
