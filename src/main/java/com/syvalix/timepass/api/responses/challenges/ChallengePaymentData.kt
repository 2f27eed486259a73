/*
 * Holds one Boolean, read from and written to the JSON key need_to_pay.
 */
package com.syvalix.timepass.api.responses.challenges

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengePaymentData(
    @Json(name = "need_to_pay")
    val needToPay: Boolean
)
