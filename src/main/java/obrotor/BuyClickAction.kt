/*
 * Logs a "Buy Clicked" coin-purchase event, then asks the fragment for a login-gated buy prompt
 * whose action is AdFreeBannerClickAction.
 */
package obrotor

class BuyClickAction(
    private val fragment: ObroTorFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.analyticsService.trackEvent("Buy Clicked", eventProperties = hashMapOf("PURCHASE_TYPE" to "Coin Purchase"))
        fragment.showBuyPrompt("To remove ads & access plans", "Buy Plan", AdFreeBannerClickAction(fragment))
    }
}
