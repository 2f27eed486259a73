/*
 * Holds three optional integers read from the JSON keys "1", "2" and "3", and can be passed
 * between Android components as a Parcelable.
 */
package com.syvalix.timepass.api.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class WinningBreakup(
        @Json(name = "1")val jsonMember1: Int? = null,
        @Json(name = "2")val jsonMember2: Int? = null,
        @Json(name = "3")val jsonMember3: Int? = null
) : Parcelable
