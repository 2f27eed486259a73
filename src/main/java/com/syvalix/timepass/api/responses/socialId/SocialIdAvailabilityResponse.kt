/*
 * Top-level social id availability reply: a required Data object and a required success flag.
 */
package com.syvalix.timepass.api.responses.socialId

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialIdAvailabilityResponse(
    val data: Data,
    val success: Boolean
)
