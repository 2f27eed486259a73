package app.friends.profile

import app.ads.AnalyticsSinkDefaults

/**
 * Records a share press from this screen; the three false flags are passed through unchanged.
 */
internal class ShareTrackingAction(
        private val fragment: FriendsProfileFragment
) : () -> Unit {
    override fun invoke() {
        AnalyticsSinkDefaults.trackEvent(
            fragment.analyticsService,
            "Share Pressed",
            mapOf(Pair("SCREEN_NAME", "Friends Profile")),
            false,
            false,
            false
        )
    }
}
