/*
 * Holds one membership record parsed from JSON, with each property bound to a JSON key by its
 * @Json name and a Moshi adapter requested through @JsonClass.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so any key may be absent. The two display texts fall back to an
 * empty string and the rest fall back to null. "can_user_renew_plan" is bound to isExpiring.
 */
@JsonClass(generateAdapter = true)
data class MembershipData(

    @Json(name = "plan_duration_display_text")
    val planDurationDisplayText: String = "",

    @Json(name = "plan_upgrade_reminder_duration_display_text")
    val planUpgradeReminderText: String = "",

    @Json(name = "features")
    val features: List<FeaturesItem>? = null,

    @Json(name = "price_data")
    val priceData: PriceData? = null,

    @Json(name = "is_deleted")
    val isDeleted: Boolean? = null,

    @Json(name = "is_active")
    val isActive: Boolean? = null,

    @Json(name = "is_expired")
    val isExpired: Boolean? = null,

    @Json(name = "expiry_date")
    val expiryDate: String? = null,

    @Json(name = "created_at")
    val createdAt: String? = null,

    @Json(name = "id")
    val id: Int? = null,

    @Json(name = "modified_at")
    val modifiedAt: String? = null,

    @Json(name = "uuid")
    val uuid: String? = null,

    @Json(name = "plan")
    val plan: Int? = null,

    @Json(name = "plan_name")
    val planName: String? = null,

    @Json(name = "can_user_renew_plan")
    val isExpiring: Boolean? = null,

    @Json(name = "upcoming_plan_details")
    val upcomingPlanDetails: UpcomingPlanDetails? = null,
)
