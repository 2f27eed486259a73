/*
 * Describes one player in a challenge result. score is its only nullable field, so the JSON may
 * omit it or send null.
 */
package com.syvalix.timepass.api.responses.challenges.result

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PlayerData(
    @Json(name = "social_id") val socialId: String,
    val avatar: String,
    @Json(name = "has_played") val hasPlayed: Boolean,
    val score: Int?,
) : Parcelable
