/*
 * Plan description whose Kotlin names differ from its JSON keys: period maps to plan_period and
 * uuid maps to plan_uuid. Every property defaults to null.
 */
package com.syvalix.timepass.api.responses.purchase

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Plan(
    @Json(name = "plan_period")
    val period: String? = null,
    @Json(name = "plan_name")
    val planName: String? = null,
    @Json(name = "plan_uuid")
    val uuid: String? = null,
    @Json(name = "price_data")
    val priceData: PriceData? = null
)
