/*
 * Runs checkCurrentPlan inside launchWithLoading with no message, passing onDone as its callback.
 */
package dialogs

class ProcessPurchaseAction(
    private val fragment: PurchasePlanFragment,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        fragment.baseViewModel.launchWithLoading(null) { fragment.checkCurrentPlan { onDone() } }
    }
}
