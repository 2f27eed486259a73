/*
 * Click handler that asks the view model to buy the premium game, reading the dialog's
 * growthFactor and productId at click time, not construction.
 */
package app.di.sheet

class ModelUpdateAction(
    private val dialogFragment: PowerPurchaseDialog
) : () -> Unit {
    override fun invoke() {
        dialogFragment.viewModel.buyPremiumGame(
            dialogFragment.growthFactor,
            dialogFragment.productId
        )
    }
}
