/*
 * Holds whether a plan was bought before and the active membership, which defaults to null.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivePlanData(
    val has_purchased_plan_previously: Boolean,
    val active_user_plan: MembershipData? = null
)
