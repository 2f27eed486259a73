/*
 * Holds a count, a UserProfile list and a message decoded from JSON.
 */
package com.syvalix.timepass.api.responses.social

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SuggestedFriendsResponse(
  val count: Int,
  val data: List<UserProfile>,
  val message: String,
)
