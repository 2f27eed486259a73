/*
 * Holds a premium offer's cost and validity from JSON, and is passed between components as a
 * Parcelable.
 */
package com.syvalix.timepass.api.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PremiumConfig (
    @Json(name = "cost") val cost: Int? = null,
    @Json(name = "validity") val validity: Int? = null,
): Parcelable
