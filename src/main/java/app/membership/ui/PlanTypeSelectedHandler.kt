/*
 * Selection callback that logs the chosen plan's currency as PLAN_TYPE, then forwards the index to
 * onSelected.
 */
package app.membership.ui

import app.ads.AnalyticsSink
import com.syvalix.timepass.api.responses.obroTor.response.SubscriptionData

class PlanTypeSelectedHandler(
    private val options: List<SubscriptionData>,
    private val analytics: AnalyticsSink,
    private val onSelected: (Int) -> Unit
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        // An out-of-range index or a null currency skips only the event; onSelected runs
        // regardless.
        options.getOrNull(index)?.currency?.let {
            analytics.trackEvent("Plan Type Selected", eventProperties = hashMapOf("PLAN_TYPE" to it))
        }
        onSelected(index)
    }
}
