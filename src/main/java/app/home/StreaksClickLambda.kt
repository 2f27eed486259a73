/*
 * Handles the action button of the streaks intro dialog. It logs an analytics event with the coin
 * balance, marks the streak page as onboarded, and then asks the main activity for a login prompt.
 */
package app.home

import android.view.View
import app.util.ColorFactory

class StreaksClickLambda(private val receiver: HomeFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        val map = HashMap<String, Any?>()
        map["OPENED_FROM"] = "Home"
        map["USER_COINS"] = receiver.sharedPrefsService.getCoinBalance().toString()
        receiver.analyticsService.trackEvent("View Streaks Clicked", "view_streaks_clicked", map, true, true, true, true, true)
        // Setting this flag makes StreaksIconClickFunction skip the intro dialog on later taps;
        // apply saves it in the background.
        receiver.sharedPrefsService.getPreferences().edit().putBoolean("STREAK_PAGE_ONBOARDED", true).apply()
        val activity = ColorFactory.findMainActivity(receiver)
        if (activity != null) {
            val viewLifecycleOwner = receiver.viewLifecycleOwner
            activity.showLoginPrompt(
                viewLifecycleOwner,
                "To keep the streak alive",
                "Home",
                "View Streaks",
                onLoggedIn = StreaksLoginCallback(receiver)
            )
        }
    }
}
