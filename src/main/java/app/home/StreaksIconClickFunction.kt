/*
 * Handles a tap on the streaks icon. It logs an analytics event with the coin balance, then shows
 * either the streaks intro dialog or a login prompt from the main activity. While
 * STREAK_PAGE_ONBOARDED is false the intro appears. Its action runs StreaksClickLambda, which sets
 * that flag, so later taps go straight to the prompt.
 */
package app.home

import app.dialogs.StreaksIntroDialog
import app.util.ColorFactory

class StreaksIconClickFunction(private val receiver: HomeFragment) : () -> Unit {

    override fun invoke() {
        val map = HashMap<String, Any?>()
        map["OPENED_FROM"] = "Home"
        map["USER_COINS"] = receiver.sharedPrefsService.getCoinBalance().toString()
        receiver.analyticsService.trackEvent("Streaks Icon Clicked", "streaks_icon_clicked", map, true, true, true, true, true)
        // The intro dialog is shown until the streak page has been onboarded
        if (!receiver.sharedPrefsService.getPreferences().getBoolean("STREAK_PAGE_ONBOARDED", false)) {
            val context = receiver.requireContext()
            val builder = StreaksIntroDialog.Builder(context)
            builder.onActionClick = StreaksClickLambda(receiver)
            StreaksIntroDialog(builder).show()
        } else {
            // If no main activity is found, nothing happens after the event is logged.
            val activity = ColorFactory.findMainActivity(receiver)
            if (activity != null) {
                val viewLifecycleOwner = receiver.viewLifecycleOwner
                activity.showLoginPrompt(
                    viewLifecycleOwner,
                    "To keep the streak alive",
                    "Home",
                    "Streaks",
                    onLoggedIn = StreaksLoginCallback(receiver)
                )
            }
        }
    }
}
