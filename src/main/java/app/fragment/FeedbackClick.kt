/*
 * Records a feedback analytics event with an empty parameter map, then asks the fragment's
 * navigation provider to open the feedback screen.
 */
package app.fragment

class FeedbackClick(
    private val fragment: ProfileFragment,
) : () -> Unit {
    override fun invoke() {
        val trackingParams = hashMapOf<String, Any?>()
        fragment.analyticsService.trackEvent(
            "Give Feedback Pressed",
            "give_feedback_pressed",
            trackingParams,
            true,
            true,
            true,
            true,
            true,
        )
        fragment.navigationProvider.openFeedback()
    }
}
