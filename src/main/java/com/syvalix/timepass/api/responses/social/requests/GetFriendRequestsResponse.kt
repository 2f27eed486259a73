/*
 * Friend request list with a count, paging fields and a next flag, keyed by their exact property
 * names.
 */
package com.syvalix.timepass.api.responses.social.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetFriendRequestsResponse(
  val count: Int,
  val current_page: Int,
  val data: List<FriendRequestData>,
  val next: Boolean,
  val total_page: Int
)
