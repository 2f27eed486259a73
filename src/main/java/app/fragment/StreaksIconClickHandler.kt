/*
 * Handles a tap on the profile's streaks icon in the same way as the coins icon. It logs an event,
 * shows a streaks intro dialog while STREAK_PAGE_ONBOARDED is unset, and otherwise sends the user
 * through the main activity's login gate with ManageStreaksHandler as the success step.
 */
package app.fragment

import app.dialogs.StreaksIntroDialog
import app.util.ColorFactory

public class StreaksIconClickHandler(private val fragment: ProfileFragment) : Function0<Unit> {

    override fun invoke() {

        // This event reports the coin balance under USER_COINS, not a streak count.
        fragment.analyticsService.trackEvent(
            "Streaks Icon Clicked",
            "streaks_icon_clicked",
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
        if (
            !fragment.sharedPrefsService.getPreferences()
                .getBoolean("STREAK_PAGE_ONBOARDED", false)
        ) {
            val builder = StreaksIntroDialog.Builder(fragment.requireContext())
            // ViewStreaksClickListener becomes the dialog's action handler before show() is
            // called.
            builder.onActionClick = ViewStreaksClickListener(fragment)
            StreaksIntroDialog(builder).show()
        } else {
            val activity = ColorFactory.findMainActivity(fragment)
            if (activity != null) {
                activity.requireLoginThen(
                    fragmentLifecycleOwner = fragment.viewLifecycleOwner,
                    reason = "To keep the streak alive",
                    openedFrom = "Profile",
                    loginFor = "Streaks",
                    onLoginSuccess = ManageStreaksHandler(fragment)
                )
            }
        }
    }
}
