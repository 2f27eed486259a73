package app.ui.notifications

import com.syvalix.timepass.api.responses.purchase.PurchaseData

/**
 * Passes a finished purchase on to the navigation provider.
 */
class PurchaseSuccessHandler(private val fragment: NotificationsFragment) : (PurchaseData) -> Unit {
    /**
     * Hands every finished purchase straight on; nothing is filtered or changed here.
     */
    override fun invoke(p1: PurchaseData) {
        fragment.navigationProvider.openPurchase(p1)
    }
}
