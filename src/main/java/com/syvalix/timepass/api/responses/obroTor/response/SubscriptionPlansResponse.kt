/*
 * Describes the subscription-plans reply: an optional list of plans plus success, message and
 * purchase flags, with canUserPurchasePlan defaulting to true.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionPlansResponse(
  @Json(name = "data")
  val subscriptionData: List<SubscriptionData?>? = null,
  @Json(name = "success")
  val success: Boolean? = null,
  @Json(name = "message")
  val message: String? = null,
  @Json(name = "can_user_purchase_plan")
  val canUserPurchasePlan: Boolean? = true,
)
