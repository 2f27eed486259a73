/*
 * Response wrapping optional product details and a success flag; both are nullable and default to
 * null when absent from the JSON.
 */
package com.syvalix.timepass.api.responses.inGamePurchase.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class InGameProductDetailResponse(
    @Json(name = "data")
    val data: ProductDetails? = null,
    @Json(name = "success")
    val success: Boolean? = null
): Parcelable
