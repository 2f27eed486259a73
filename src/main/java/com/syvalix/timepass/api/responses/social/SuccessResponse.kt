/*
 * Holds a success flag and a message string parsed from a JSON response.
 */
package com.syvalix.timepass.api.responses.social

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuccessResponse(
    val success: Boolean,
    val message: String
)
