/*
 * A Parcelable pair of image and uuid read from JSON; both are optional strings defaulting to
 * null, so partial objects still parse.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Avatar(
    @Json(name = "image")
    val image: String? = null,
    @Json(name = "uuid")
    val uuid: String? = null
)
    : Parcelable
