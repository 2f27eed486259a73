/*
 * Click action that opens the given purchase through the fragment's navigation provider.
 */
package app.purchasehistory

import com.syvalix.timepass.api.responses.purchase.PurchaseData

class PurchaseItemClickAction(
    private val viewModel: PurchaseHistoryFragment,
    private val purchase: PurchaseData
) : () -> Unit {
    override fun invoke() {
        viewModel.navigationProvider.openPurchase(purchase)
    }
}
