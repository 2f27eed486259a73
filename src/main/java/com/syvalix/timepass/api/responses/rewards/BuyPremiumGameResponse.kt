/*
 * Result of a premium game purchase. Each field is nullable with a null default, so any of its
 * JSON keys may be absent.
 */
package com.syvalix.timepass.api.responses.rewards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BuyPremiumGameResponse(
    @Json(name = "coin_balance")
    val coinBalance: Int? = null,
    @Json(name = "is_bought")
    val isBought: Boolean? = null,
    @Json(name = "game_cost")
    val gameCost : Int? = null,
    @Json(name = "expires_at")
    val expiresAt: String? = null
)
