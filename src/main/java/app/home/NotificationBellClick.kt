/*
 * Handles a tap on the home notification bell by first logging an analytics event. Then, only if
 * ColorFactory finds a MainActivity for the fragment, it calls MainActivity.requireLoginThen with
 * a prompt text, Home and Notification labels and a HomeScreenTracker on the fragment.
 */
package app.home

import app.util.ColorFactory
import com.syvalix.timepass.app.ui.activity.MainActivity

class NotificationBellClick(private val fragment: HomeFragment) : () -> Unit {

    override fun invoke() {
        // The event carries a screen name of Home; the remaining arguments keep their defaults.
        fragment.analyticsService.trackEvent(
            "Notification Bell Clicked",
            eventProperties = hashMapOf("SCREEN_NAME" to "Home"),
        )
        val activity = ColorFactory.findMainActivity(fragment)
        if (activity != null) {
            // viewLifecycleOwner throws IllegalStateException if the fragment has no view at the
            // moment of the tap.
            val viewLifecycleOwner = fragment.viewLifecycleOwner
            MainActivity.requireLoginThen(
                activity,
                viewLifecycleOwner,
                "To stay tuned with notifications",
                "Home",
                "Notification",
                HomeScreenTracker(fragment),
                16
            )
        }
    }
}
