/*
 * Handles a view click by logging View Coins Clicked with the stored coin balance and setting
 * COINS_PAGE_ONBOARDED. Then, through requireLoginThen on the activity that ColorFactory finds, it
 * logs the coins screen opening and navigates to coins.
 */
package app.fragment

import android.view.View
import app.util.ColorFactory

internal class ViewCoinsClickListener(private val profileFragment: ProfileFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val eventData = HashMap<String, Any?>()
        eventData["OPENED_FROM"] = "Profile"
        eventData["USER_COINS"] = profileFragment.sharedPrefsService.getCoinBalance().toString()
        profileFragment.analyticsService.trackEvent(
            "View Coins Clicked",
            "view_coins_clicked",
            eventData,
            true,
            true,
            true,
            true,
            true
        )
        // The flag is saved with apply() before the login gate, so it stays true even if the user
        // never signs in.
        profileFragment.sharedPrefsService.getPreferences().edit().putBoolean("COINS_PAGE_ONBOARDED", true).apply()
        // When no activity is found, navigation is skipped, but the event and flag are already
        // recorded.
        ColorFactory.findMainActivity(profileFragment)?.let { mainActivity ->
            mainActivity.requireLoginThen(
                profileFragment.viewLifecycleOwner,
                "To view coins and transactions",
                "Profile",
                "View Coins",
                {
                    ProfileFragment.logCoinsScreenOpened(profileFragment)
                    profileFragment.navigationProvider.navigateToCoins()
                }
            )
        }
    }
}
