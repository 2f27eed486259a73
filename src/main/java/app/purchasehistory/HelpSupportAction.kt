/*
 * Records the tap under the details screen's name, then hands the support address to Compose's
 * UriHandler, which opens it in an app that handles it.
 */
package app.purchasehistory

import androidx.compose.ui.platform.UriHandler

/** Opens the support page from a purchase's details, as the payment result sheet does. */
class HelpSupportAction(private val uriHandler: UriHandler, private val screen: PurchaseHistoryFragment2) : () -> Unit {
    override fun invoke() {
        screen.analytics.trackEvent("Help And Support Clicked", eventProperties = hashMapOf("SCREEN_NAME" to "Purchase Details Screen"))
        uriHandler.openUri("https://support.example/return")
    }
}
