/*
 * Closes the avatar detail sheet and goes through the main activity's requireLogin. Inside that
 * block it logs a "Go To Store Clicked" event tagged with the sheet's screen name and opens the
 * ObroTor store fragment.
 */
package app.shop2

import app.util.ColorFactory

class BuyCoinsClickAction(private val bottomSheet: AvatarDetailFragment) : () -> Unit {
    override fun invoke() {
        // The sheet is cancelled before the login check, so it closes even when no main activity
        // is found.
        bottomSheet.dialog?.cancel()
        val mainActivity = ColorFactory.findMainActivity(bottomSheet)
        mainActivity?.requireLogin(
            bottomSheet.viewLifecycleOwner,
            "To purchase the coins in the app",
            "Premium Store Screen",
            "Buy Coins"
        ) {
            bottomSheet.analyticsService.trackEvent(
                "Go To Store Clicked",
                eventProperties = hashMapOf(
                    "SCREEN_NAME" to "Avatar Purchase Sheet"
                )
            )
            bottomSheet.navigationProvider.showObroTorFragment()
        }
    }
}
