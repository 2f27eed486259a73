/*
 * Describes a play button's background list, opacity and text, parsed from JSON and passed between
 * components as a Parcelable.
 */
package com.syvalix.timepass.api.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PlayButton (
    @Json(name = "background") val background: List<String>? = null,
    @Json(name = "opacity") val opacity: Int? = null,
    @Json(name = "text") val text: String? = null,
): Parcelable {
}
