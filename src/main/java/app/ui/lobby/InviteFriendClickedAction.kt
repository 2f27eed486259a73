/*
 * Logs a contact-invite click event to the host sheet's analytics and tags the screen as the
 * invite multiplayer sheet.
 */
package app.ui.lobby

class InviteFriendClickedAction(private val host: FriendsInviteSheet) : () -> Unit {
    override fun invoke() {
        val atts = mapOf(
            "SCREEN_NAME" to "Invite Multiplayer Sheet"
        )
        host.analyticsService().trackEvent(
            eventName = "Contact Friend Invite Clicked",
            eventProperties = HashMap(atts)
        )
    }
}
