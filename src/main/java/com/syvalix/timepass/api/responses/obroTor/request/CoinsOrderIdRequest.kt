/*
 * Wraps an optional payment provider, serialized as payment_provider by Moshi and made Parcelable
 * through kotlinx.parcelize.
 */
package com.syvalix.timepass.api.responses.obroTor.request

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CoinsOrderIdRequest(
  @Json(name = "payment_provider")
  val paymentProvider: String? = null
) : Parcelable
