package app.ui.notifications

import com.syvalix.timepass.api.responses.purchase.PurchaseData

/**
 * Passes a finished purchase on to the navigation provider.
 */
class PurchaseDataHandler(private val fragment: NotificationsFragment) : (PurchaseData) -> Unit {
    /**
     * Same hand-off as PurchaseSuccessHandler: the purchase goes unchanged to the navigation
     * provider.
     */
    override fun invoke(p1: PurchaseData) {
        fragment.navigationProvider.openPurchase(p1)
    }
}
