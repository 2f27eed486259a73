/*
 * Dismisses the dialog on click; a null dialog makes it a no-op.
 */
package app.di.sheet

class DismissDialogAction2(
    private val dialogFragment: PowerPurchaseDialog
) : () -> Unit {
    override fun invoke() {
        dialogFragment.dialog?.dismiss()
    }
}
