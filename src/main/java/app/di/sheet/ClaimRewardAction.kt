/*
 * Forwards a click to the listener's coin-use callback without closing the dialog.
 */
package app.di.sheet

class ClaimRewardAction(
    private val dialogFragment: PowerPurchaseDialog
) : () -> Unit {
    override fun invoke() {
        dialogFragment.purchaseListener.onUseCoinsClicked()
    }
}
