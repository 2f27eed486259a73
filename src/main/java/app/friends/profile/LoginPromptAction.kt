/*
 * Asks the main activity for login, giving a connect-and-play reason and a no-op follow-up, and
 * does nothing if no main activity is found.
 */
package app.friends.profile

import app.util.ColorFactory

internal class LoginPromptAction(
        private val fragment: FriendsProfileFragment
) : () -> Unit {
    override fun invoke() {
        val activity = ColorFactory.findMainActivity(fragment) ?: return

        activity.requireLoginThen(
            fragment.viewLifecycleOwner,
            "To connect & play together",
            "Friends Profile",
            "Add Friend",
            NoOpAction.NO_OP
        )
    }
}
