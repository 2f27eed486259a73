/*
 * Profile reply pairing a UserData object, read from the key "data", with a message. Both are
 * required.
 */
package com.syvalix.timepass.app.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileResponseDataClass(
    @Json(name = "data")
    val `data`: UserData,
    @Json(name = "message")
    val message: String
)
