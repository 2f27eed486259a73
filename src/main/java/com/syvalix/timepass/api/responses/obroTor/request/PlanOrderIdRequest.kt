/*
 * Holds an optional plan period and payment provider, both null by default, serialized by Moshi
 * under snake_case keys and Parcelable through Parcelize.
 */
package com.syvalix.timepass.api.responses.obroTor.request

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PlanOrderIdRequest(
  @Json(name = "plan_period")
  val planPeriod: String? = null,
  @Json(name = "payment_provider")
  val paymentProvider: String? = null
) : Parcelable
