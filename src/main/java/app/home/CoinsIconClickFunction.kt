/*
 * Handles a tap on the coins icon. It logs an analytics event with the user's coin balance, then
 * shows either the coins intro dialog or a login prompt from the main activity. The choice rests
 * on the COINS_PAGE_ONBOARDED preference, which defaults to false, so the first tap shows the
 * intro.
 */
package app.home

import app.dialogs.CoinsIntroDialog
import app.util.ColorFactory

class CoinsIconClickFunction(private val receiver: HomeFragment) : () -> Unit {

    override fun invoke() {
        val map = HashMap<String, Any?>()
        map["OPENED_FROM"] = "Home"
        // The balance goes into the event properties as a string, not a number.
        map["USER_COINS"] = receiver.sharedPrefsService.getCoinBalance().toString()
        receiver.analyticsService.trackEvent("Coins Icon Clicked", "coins_icon_clicked", map, true, true, true, true, true)
        // The intro dialog is shown until the coins page has been onboarded
        if (!receiver.sharedPrefsService.getPreferences().getBoolean("COINS_PAGE_ONBOARDED", false)) {
            val context = receiver.requireContext()
            val builder = CoinsIntroDialog.Builder(context)
            builder.clickListener = ViewCoinsClickListener(receiver)
            CoinsIntroDialog(builder).show()
        } else {
            val activity = ColorFactory.findMainActivity(receiver)
            if (activity != null) {
                val viewLifecycleOwner = receiver.viewLifecycleOwner
                activity.showLoginPrompt(
                    viewLifecycleOwner,
                    "To view coins and transactions",
                    "Home",
                    "Coins",
                    onLoggedIn = CoinsDialogCallback(receiver)
                )
            }
        }
    }
}
