/*
 * Holds one status string, serialized as a JSON object's "status" field.
 */
package com.syvalix.timepass.api.responses.social

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UpdateFriendRequestBody(
  public val status: String,
)
