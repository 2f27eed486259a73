/*
 * Wraps a single Challenge under the JSON key "data", read by GetChallengeResponseJsonAdapter.
 */
package com.syvalix.timepass.api.responses.challenges

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetChallengeResponse(
    val data: Challenge
)
