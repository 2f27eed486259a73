/*
 * Request body holding an optional growth factor, sent under the JSON key growth_factor and
 * parcelable between Android components.
 */
package com.syvalix.timepass.api.responses.inGamePurchase.request

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class InGameProductRequest(
    @Json(name = "growth_factor")
    val growthFactor: Int? = null
): Parcelable
