/*
 * Describes a user profile in which socialId, avatar and name are required and the other seven
 * fields default to null. It can be written to a Parcel. The @Json names map snake_case JSON keys
 * onto the camelCase properties.
 */
package com.syvalix.timepass.api.responses.social

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
public data class UserProfile(
  @Json(name = "social_id")
  public val socialId: String,
  public val avatar: String,
  public val name: String,
  public val status: String? = null,
  @Json(name = "active_plan_name")
  public val activePlanName: String? = null,
  @Json(name = "mobile_number")
  public val mobileNumber: String? = null,
  @Json(name = "deeplink")
  public val deepLink: String? = null,
  @Json(name = "friend_request_status")
  public val friendRequestStatus: String? = null,
  @Json(name = "is_user_invited_to_room")
  public val isInvitedToRoom: Boolean? = null,
  @Json(name = "is_user_joined_to_room")
  public val isUserJoined: Boolean? = null,
) : Parcelable
