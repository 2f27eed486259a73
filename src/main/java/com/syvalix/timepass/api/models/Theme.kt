/*
 * Parcelable, JSON-mapped wrapper around an optional PlayButton that defaults to null.
 */
package com.syvalix.timepass.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class Theme(
    @Json(name = "play_button")
    val playButton: PlayButton? = null
) : Parcelable
