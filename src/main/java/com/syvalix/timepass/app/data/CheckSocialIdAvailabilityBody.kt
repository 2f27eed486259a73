/*
 * Request body carrying one social id, sent as the JSON key "social_id".
 */
package com.syvalix.timepass.app.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckSocialIdAvailabilityBody(
    @Json(name = "social_id")
    val socialId: String
)
