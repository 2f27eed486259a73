/*
 * Carries four nullable values, each defaulting to null, that the generated adapter maps to and
 * from snake_case JSON keys.
 */
package com.syvalix.timepass.api.responses.rewards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPremiumGameResponse(
    @Json(name = "coin_balance") val coinBalance: Int? = null,
    @Json(name = "is_bought") val isBought: Boolean? = null,
    @Json(name = "validity") val validity: Int? = null,
    @Json(name = "game_cost") val gameCost:Int? = null,
)
