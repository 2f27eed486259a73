package app.fragment

import android.view.View

/**
 * Same flow as the coins listener, but for streaks and its own onboarding flag.
 */
internal class ViewStreaksClickListener(private val profileFragment: ProfileFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val eventData = HashMap<String, Any?>()
        eventData["OPENED_FROM"] = "Profile"
        eventData["USER_COINS"] = profileFragment.sharedPrefsService.coinBalance.toString()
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
        // Set before login is required, so a declined login still counts as onboarded.
        profileFragment.sharedPrefsService.sharedPrefs.edit().putBoolean("STREAK_PAGE_ONBOARDED", true).apply()
        // If no main activity is found, only the analytics and the flag take effect.
        ColorFactory.findMainActivity(profileFragment)?.let { activity ->
            activity.requireLoginThen(
                profileFragment.viewLifecycleOwner,
                "To keep the streak alive",
                "Profile",
                "View Streaks",
                {
                    profileFragment.logStreakScreenOpened()
                    profileFragment.navigationProvider.navigateToStreaks()
                }
            )
        }
    }
}
