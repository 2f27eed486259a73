/*
 * Holds the app-version reply: a required Data payload plus a required message string.
 */
package com.syvalix.timepass.api.responses.checkAppVersion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppVersionResponse(
    @Json(name = "data")
    val data: Data,
    @Json(name = "message")
    val message: String
)
