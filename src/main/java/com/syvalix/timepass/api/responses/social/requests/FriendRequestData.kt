/*
 * Holds one friend request as seven required strings, with @Json mapping the snake_case keys
 * created_at, from_user and updated_at onto camelCase properties.
 */
package com.syvalix.timepass.api.responses.social.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FriendRequestData(
  val avatar: String,
  @Json(name = "created_at")
  val createdAt: String,
  @Json(name = "from_user")
  val fromUser: String,
  val name: String,
  val status: String,
  @Json(name = "updated_at")
  val updatedAt: String,
  val uuid: String
)
