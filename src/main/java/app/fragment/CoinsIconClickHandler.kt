/*
 * Handles a tap on the profile's coins icon. It logs an analytics event with the current coin
 * balance, then checks the COINS_PAGE_ONBOARDED preference. Until that flag is set it shows an
 * intro dialog; after that it goes through the main activity's login gate, with ProfileResetAction
 * as the success step.
 */
package app.fragment

import app.dialogs.CoinsIntroDialog
import app.util.ColorFactory

public class CoinsIconClickHandler(private val fragment: ProfileFragment) : Function0<Unit> {

    override fun invoke() {

        fragment.analyticsService.trackEvent(
            "Coins Icon Clicked",
            "coins_icon_clicked",
            hashMapOf<String, Any?>(
                "OPENED_FROM" to "Profile",
                "USER_COINS" to fragment.sharedPrefsService.getCoinBalance().toString()
            ),
            true,
            true,
            true,
            true,
            true
        )
        // The flag defaults to false, so a user with no stored value sees the intro dialog.
        if (
            !fragment.sharedPrefsService.getPreferences()
                .getBoolean("COINS_PAGE_ONBOARDED", false)
        ) {
            val builder = CoinsIntroDialog.Builder(fragment.requireContext())
            builder.clickListener = ViewCoinsClickListener(fragment)
            CoinsIntroDialog(builder).show()
        } else {
            val activity = ColorFactory.findMainActivity(fragment)
            // When no main activity is found, the tap ends after the event.
            if (activity != null) {
                activity.requireLoginThen(
                    fragmentLifecycleOwner = fragment.viewLifecycleOwner,
                    reason = "To view coins and transactions",
                    openedFrom = "Profile",
                    loginFor = "Coins",
                    onLoginSuccess = ProfileResetAction(fragment)
                )
            }
        }
    }
}
