/*
 * Carries five nullable values, including a String message, each defaulting to null and mapped by
 * the generated adapter to snake_case JSON keys.
 */
package com.syvalix.timepass.api.responses.rewards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetVoiceChat(
    @Json(name = "cost") val cost: Int? = null,
    @Json(name = "coin_balance") val coinBalance: Int? = null,
    @Json(name = "is_bought") val isBought: Boolean? = null,
    @Json(name = "validity") val validity: Int? = null,
    @Json(name = "message") val message: String? = null,
)
