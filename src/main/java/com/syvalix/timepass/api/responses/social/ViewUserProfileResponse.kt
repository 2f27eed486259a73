/*
 * Response wrapper whose single required data field holds the ProfileData payload.
 */
package com.syvalix.timepass.api.responses.social

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViewUserProfileResponse(
  val data: ProfileData
)
