/*
 * A Parcelable avatar entry with uuid, image and price; none has a default or accepts null, so the
 * JSON must supply all three.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AvatarItem(
    @Json(name = "uuid")
    val uuid: String,
    @Json(name = "image")
    val image: String,
    @Json(name = "price")
    val price: Int
)
    : Parcelable
