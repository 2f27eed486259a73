package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One subscription plan of the plans list; its fields are those that [SubscriptionDataJsonAdapter]
 * reads and writes, each defaulting to null when its key is absent.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionData(
    @Json(name = "selling_price")
    val price: String? = null,

    @Json(name = "original_price")
    val originalPrice: String? = null,

    @Json(name = "period")
    val period: String? = null,

    @Json(name = "is_active")
    val isActive: Boolean? = null,

    @Json(name = "created_at")
    val createdAt: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "uuid")
    val uuid: String? = null,

    @Json(name = "platform")
    val platform: String? = null,

    @Json(name = "features")
    val features: List<FeaturesItem>? = null,

    @Json(name = "is_deleted")
    val isDeleted: Boolean? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "currency")
    val currency: Currency? = null,

    @Json(name = "id")
    val id: Int? = null,

    @Json(name = "modified_at")
    val modifiedAt: String? = null,

    @Json(name = "meta_data")
    val metadata: PlanMetadata? = null,
)
