/*
 * Records a "Share Pressed" event for the Friends Profile screen, with the Firebase, tracker and
 * viral sends all turned off.
 */
package app.friends.profile


internal class ShareTrackingAction(
        private val fragment: FriendsProfileFragment
) : () -> Unit {
    override fun invoke() {
        fragment.analyticsService.trackEvent(
            "Share Pressed",
            eventProperties = hashMapOf(Pair("SCREEN_NAME", "Friends Profile")),
            sendFirebase = false,
            sendTracker = false,
            sendViral = false
        )
    }
}
