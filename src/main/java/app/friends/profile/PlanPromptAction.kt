/*
 * Asks the main activity for login with a plans reason, passing OpenPlanCheckAction as the
 * follow-up, and does nothing if no main activity is found.
 */
package app.friends.profile

import app.util.ColorFactory

internal class PlanPromptAction(
        private val fragment: FriendsProfileFragment
) : () -> Unit {
    override fun invoke() {
        val activity = ColorFactory.findMainActivity(fragment) ?: return

        activity.requireLoginThen(
            fragment.viewLifecycleOwner,
            "To remove ads & access plans",
            "Friends Profile",
            "Buy Plan",
            OpenPlanCheckAction(fragment)
        )
    }
}
