/*
 * Describes one streak step: an optional coin amount, a day count and an id. All three are
 * nullable and default to null.
 */
package com.syvalix.timepass.api.responses.coins

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreakConfigurationItem(
    @Json(name = "coins")
    val coins: Int? = null,

    @Json(name = "days")
    val days: Int? = null,

    @Json(name = "id")
    val id: String? = null
)
