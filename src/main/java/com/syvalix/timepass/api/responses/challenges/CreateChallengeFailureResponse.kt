/*
 * Failure body wrapping one ErrorData under the key "data"; @Keep protects it from code shrinking.
 */
package com.syvalix.timepass.api.responses.challenges

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CreateChallengeFailureResponse(
    val data: ErrorData
)
