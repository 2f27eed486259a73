package app.home

import app.util.ColorFactory
import com.syvalix.timepass.app.ui.activity.MainActivity
import kotlin.jvm.internal.FunctionReferenceImpl
import app.ads.AnalyticsService

class NotificationBellClick(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {

    override fun invoke() {
        val fragment = this.receiver as HomeFragment
        // The event carries a screen name of Home; the flags and mask 250 leave the remaining
        // arguments at their defaults.
        AnalyticsService.Defaults.logEvent(
            fragment.analyticsService,
            "Notification Bell Clicked",
            iy.j0_2.z(hy.i_2("SCREEN_NAME", "Home")),
            false,
            false,
            false,
            250
        )
        // Without a MainActivity host the click only logs the event.
        val activity = ColorFactory.findMainActivity(fragment)
        if (activity != null) {
            val viewLifecycleOwner = fragment.viewLifecycleOwner
            // The notification action runs only after login, through HomeScreenTracker, and is
            // tied to the view lifecycle.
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
