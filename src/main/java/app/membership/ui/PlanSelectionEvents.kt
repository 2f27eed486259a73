package app.membership.ui

import app.ads.AnalyticsSink
import com.syvalix.timepass.api.responses.obroTor.response.SubscriptionData

/** Tracks the plan period picked on the plans screen. */
fun AnalyticsSink.onDurationSelected(period: String?) =
    trackEvent("Plan Duration Selected", eventProperties = hashMapOf("PLAN_DURATION" to period))

/** Tracks the plan picked on the plans screen. */
fun AnalyticsSink.onPlanSelected(plan: SubscriptionData?) =
    trackEvent("Plan Selected", eventProperties = hashMapOf("PLAN_NAME" to plan?.name, "PLAN_UUID" to plan?.uuid))
