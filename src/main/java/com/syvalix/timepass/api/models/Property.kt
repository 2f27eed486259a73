package com.syvalix.timepass.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Depends on [Theme].
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Property(
    @Json(name = "image")
    val image: String? = null,
    @Json(name = "thumbnail")
    val thumbnail: String,
    @Json(name = "fav_thumbnail")
    val favThumbnail: String? = null,
    @Json(name = "reel_mode")
    val reelMode: String? = null,
    @Json(name = "subtitle")
    val subtitle: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "theme")
    val theme: Theme? = null,
    @Json(name = "shareable_text")
    val shareableText: String? = null,
    @Json(name = "video")
    val video: String? = null,
    @Json(name = "show_ads")
    val showAds: Boolean? = null
) : Parcelable
