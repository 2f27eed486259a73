/*
 * Models a subscription as one of four states. Upcoming and Active carry a plan name,
 * remaining-day numbers and optional upcoming plan details. Expiring drops the details, and
 * Expired carries no data.
 */
package app.purchase

import com.syvalix.timepass.api.responses.obroTor.response.UpcomingPlanDetails

sealed class SubscriptionState {
    data class Upcoming(
        val planName: String,
        val remainingDays: List<Int>,
        val upcomingPlanDetails: UpcomingPlanDetails?
    ) : SubscriptionState()

    data class Active(
        val planName: String,
        val remainingDays: List<Int>,
        val upcomingPlanDetails: UpcomingPlanDetails?
    ) : SubscriptionState()

    data class Expiring(
        val planName: String,
        val remainingDays: List<Int>,
    ) : SubscriptionState()

    data object Expired : SubscriptionState()
}
