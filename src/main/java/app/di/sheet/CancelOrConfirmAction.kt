/*
 * Click handler: when confirmed it starts the purchase request with the given code, otherwise it
 * notifies the listener of cancellation, then cancels the dialog.
 */
package app.di.sheet

class CancelOrConfirmAction(
    private val isConfirmed: Boolean,
    private val dialogFragment: PowerPurchaseDialog,
    private val requestCode: Int
) : () -> Unit {
    override fun invoke() {
        if (isConfirmed) {
            dialogFragment.powerPurchaseRequest(requestCode)
        } else {
            dialogFragment.purchaseListener.onCancelled()
            dialogFragment.dialog?.cancel()
        }
    }
}
