/*
 * Holds one page of a friends list. data is required, though its elements may be null; every other
 * field defaults to null when absent.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.syvalix.timepass.api.responses.social.UserProfile
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomFriendsListResponse(
  @Json(name = "count")
  val count: Int? = null,
  @Json(name = "current_page")
  val currentPage: Int? = null,
  @Json(name = "data")
  val `data`: List<UserProfile?>,
  @Json(name = "next")
  val next: Boolean? = null,
  @Json(name = "total_page")
  val totalPage: Int? = null
)
