/*
 * Selection callback that logs the chosen duration string to analytics, then forwards the index.
 */
package app.membership.ui

import app.ads.AnalyticsSink

class PlanDurationSelectedHandler(
    private val options: List<String>,
    private val analytics: AnalyticsSink,
    private val onSelected: (Int) -> Unit
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        // An index outside options logs nothing, but onSelected still receives it.
        options.getOrNull(index)?.let {
            analytics.trackEvent("Plan Duration Selected", eventProperties = hashMapOf("PLAN_DURATION" to it))
        }
        onSelected(index)
    }
}
