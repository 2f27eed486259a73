/*
 * Handles a view click by logging View Streaks Clicked with the coin balance as USER_COINS and
 * setting STREAK_PAGE_ONBOARDED. Then, through the found activity's requireLoginThen, it logs the
 * streak screen opening and navigates to streaks.
 */
package app.fragment

import android.view.View
import app.util.ColorFactory

internal class ViewStreaksClickListener(private val profileFragment: ProfileFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val eventData = HashMap<String, Any?>()
        eventData["OPENED_FROM"] = "Profile"
        eventData["USER_COINS"] = profileFragment.sharedPrefsService.getCoinBalance().toString()
        profileFragment.analyticsService.trackEvent(
            "View Streaks Clicked",
            "view_streaks_clicked",
            eventData,
            true,
            true,
            true,
            true,
            true
        )
        // Written with apply() ahead of the login gate, so the onboarded flag holds even if login
        // is abandoned.
        profileFragment.sharedPrefsService.getPreferences().edit().putBoolean("STREAK_PAGE_ONBOARDED", true).apply()
        // A null activity skips the login prompt and navigation, though the event and flag are
        // already stored.
        ColorFactory.findMainActivity(profileFragment)?.let { activity ->
            activity.requireLoginThen(
                profileFragment.viewLifecycleOwner,
                "To keep the streak alive",
                "Profile",
                "View Streaks",
                {
                    ProfileFragment.logStreakScreenOpened(profileFragment)
                    profileFragment.navigationProvider.navigateToStreaks()
                }
            )
        }
    }
}
