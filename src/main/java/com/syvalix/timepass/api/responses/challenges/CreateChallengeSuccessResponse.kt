/*
 * Pairs a message string with a Challenge, read by CreateChallengeSuccessResponseJsonAdapter.
 */
package com.syvalix.timepass.api.responses.challenges

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateChallengeSuccessResponse(val message: String, val data: Challenge)
