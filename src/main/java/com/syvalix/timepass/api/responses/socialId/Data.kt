/*
 * Holds the parsed data object of a social id availability reply, with every field nullable.
 */
package com.syvalix.timepass.api.responses.socialId

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    val error: List<String>?,
    @Json(name = "social_id_available")
    val socialIdAvailable: Boolean?
)
