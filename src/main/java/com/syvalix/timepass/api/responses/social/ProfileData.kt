/*
 * Holds a user's profile, friend count and friend status string as read from snake_case JSON keys.
 */
package com.syvalix.timepass.api.responses.social

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileData(
    @Json(name = "friend_status") val friendStatus: String,
    @Json(name = "friends_count") val friendsCount: Int,
    val user: UserProfile
)
