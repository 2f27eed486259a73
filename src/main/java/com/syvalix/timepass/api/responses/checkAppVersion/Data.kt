/*
 * Carries the app-version details: an Int build number and four required strings (platform,
 * updateType, url, versionCode), each mapped to a same-named JSON key.
 */
package com.syvalix.timepass.api.responses.checkAppVersion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "build")
    val build: Int,
    @Json(name = "platform")
    val platform: String,
    @Json(name = "updateType")
    val updateType: String,
    @Json(name = "url")
    val url: String,
    @Json(name = "versionCode")
    val versionCode: String
)
