/*
 * Holds the one stranger social id string, read from the "stranger_social_id" JSON key.
 */
package com.syvalix.timepass.api.responses.challenges

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StrangerData(@Json(name = "stranger_social_id") val strangerSocialId: String)
