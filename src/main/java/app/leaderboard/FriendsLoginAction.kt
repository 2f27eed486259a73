/*
 * Login callback that asks the fragment's main activity to require login, tied to the fragment's
 * view lifecycle.
 */
package app.leaderboard

import app.util.ColorFactory
import androidx.fragment.app.Fragment

class FriendsLoginAction(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        // If no main activity is found, nothing happens, and the lambda run after login is empty.
        ColorFactory.findMainActivity(fragment)?.let { activity ->
            activity.requireLoginThen(
                fragmentLifecycleOwner = fragment.viewLifecycleOwner,
                reason = "To connect & play together",
                loginFor = "Friends Profile",
                openedFrom = "Add Friend"
            ) {
            }
        }
    }
}
