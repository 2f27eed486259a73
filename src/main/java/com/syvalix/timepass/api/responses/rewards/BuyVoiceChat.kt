/*
 * Result of buying voice chat: one optional is_bought flag, null by default.
 */
package com.syvalix.timepass.api.responses.rewards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BuyVoiceChat(
    @Json(name = "is_bought")
    val isBought : Boolean? = null,
)
