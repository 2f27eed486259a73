/*
 * Wraps a ProfileStatsData value decoded from a JSON "data" field.
 */
package com.syvalix.timepass.api.responses.social

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ViewFriendsStatsResponse(
  val data: ProfileStatsData,
)
