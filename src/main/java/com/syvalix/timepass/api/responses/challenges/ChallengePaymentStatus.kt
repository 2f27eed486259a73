/*
 * Pairs the nested payment data object with a top-level success flag.
 */
package com.syvalix.timepass.api.responses.challenges

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengePaymentStatus(
    val data: ChallengePaymentData,
    val success: Boolean
)
