/*
 * Reply to a feedback submission, with a text message and a success flag. Both keys are required.
 */
package com.syvalix.timepass.app.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackResponseDataClass(
    @Json(name = "message")
    val message: String,
    @Json(name = "success")
    val success: Boolean
)
