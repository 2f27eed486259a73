/*
 * Holds one streak entry's claimed and achieved flags along with their timestamps, which are kept
 * as unparsed strings. Every property is nullable and defaults to null.
 */
package com.syvalix.timepass.api.responses.coins

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreakMetadataItem(
    @Json(name = "claimed_at")
    val claimedAt: String? = null,

    @Json(name = "claimed")
    val claimed: Boolean? = null,

    @Json(name = "achieved")
    val achieved: Boolean? = null,

    @Json(name = "achieved_at")
    val achievedAt: String? = null,

    @Json(name = "id")
    val id: String? = null
)
