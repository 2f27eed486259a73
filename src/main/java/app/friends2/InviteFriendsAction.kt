package app.friends2

import app.friends.FriendsFragment

/**
 * Invite tap that passes a fixed source label to the fragment.
 */
internal class InviteFriendsAction(private val screen: FriendsFragment) : () -> Unit {
    override fun invoke() {
        screen.onInvitePressed("Invite Friends")
    }
}
