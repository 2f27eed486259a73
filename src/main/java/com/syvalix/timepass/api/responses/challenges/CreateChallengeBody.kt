/*
 * Request body for creating a challenge; gameId is sent under the JSON key "game".
 */
package com.syvalix.timepass.api.responses.challenges

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateChallengeBody(
    @Json(name = "to_user") val toUser: String,
    @Json(name = "game") val gameId: String,
    @Json(name = "entry_fee") val entryFee: Int,
)
