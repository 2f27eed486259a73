/*
 * Callback that sends one "Contact Friend Invite Clicked" event through the fragment's
 * analyticsService, with the screen name as a property, each time it is invoked.
 */
package app.invitefriends

class LogInviteClickedAnalytics(
    private val fragment: InviteFriendsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.analyticsService.trackEvent(
            eventName = "Contact Friend Invite Clicked",
            eventProperties = hashMapOf("SCREEN_NAME" to "Invite Friends")
        )
    }
}
