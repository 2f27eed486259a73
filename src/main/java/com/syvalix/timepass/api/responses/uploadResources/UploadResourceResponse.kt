/*
 * Holds the reply to a resource upload: a message, a success flag and the resulting url. All three
 * are required, non-null JSON keys.
 */
package com.syvalix.timepass.api.responses.uploadResources

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadResourceResponse(
    @Json(name = "message")
    val message: String,
    @Json(name = "success")
    val success: Boolean,
    @Json(name = "url")
    val url: String
)
