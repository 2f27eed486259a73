/*
 * Passes a tap to the fragment's invite handler with the source label "Invite Friends".
 */
package app.friends2


internal class InviteFriendsAction(private val screen: FriendsFragment) : () -> Unit {
    override fun invoke() {
        screen.onInvitePressed("Invite Friends")
    }
}
