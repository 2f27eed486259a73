/*
 * Handles a tap on the coins view: logs it with the balance, sets the coins onboarding flag, then
 * has MainActivity require login before opening the coins screen.
 */
package app.home

import android.view.View

import com.syvalix.timepass.app.ui.activity.MainActivity

import java.util.HashMap

import app.util.ColorFactory

class ViewCoinsClickListener(private val fragment: HomeFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        // Track the view coins click
        val coinsTrackParams = HashMap<String, Any?>().apply {
            put("OPENED_FROM", "Home")
            // The balance is read at tap time and logged as text.
            put("USER_COINS", fragment.sharedPrefsService.getCoinBalance().toString())
        }
        fragment.analyticsService.trackEvent(
            "View Coins Clicked",
            "view_coins_clicked",
            coinsTrackParams, true, true, true, true, true
        )
        // Mark coins page as onboarded
        fragment.sharedPrefsService.getPreferences().edit()
            .putBoolean("COINS_PAGE_ONBOARDED", true).apply()
        // With no MainActivity found, the tap is still logged and flagged; the flag is set before
        // login, so it stays even if login fails.
        ColorFactory.findMainActivity(fragment)?.let { activity: MainActivity ->
            activity.requireLoginThen(
                fragment.viewLifecycleOwner,
                "To view coins and transactions", "Home", "View Coins",
                onLoginSuccess = CoinsDialogCallback(fragment)
            )
        }
    }

}
