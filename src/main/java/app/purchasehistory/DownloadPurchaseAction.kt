/*
 * Records the tap, then requests the invoice link in a coroutine tied to the details screen's
 * view, so leaving that screen cancels a request still in flight.
 */
package app.purchasehistory

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** Asks for the purchase's invoice link; the details screen opens it when it arrives. */
class DownloadPurchaseAction(private val screen: PurchaseHistoryFragment2) : () -> Unit {
    override fun invoke() {
        screen.analytics.trackEvent("Download Invoice Clicked", eventProperties = hashMapOf("SCREEN_NAME" to "Purchase Details Screen"))
        // On the main thread, where invoiceLink sets its result.
        screen.viewLifecycleOwner.lifecycleScope.launch {
            invoiceLink(screen.purchaseHistoryViewModel, screen.purchasedData.uuid.orEmpty())
        }
    }
}
