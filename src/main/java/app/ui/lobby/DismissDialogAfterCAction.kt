/*
 * Calls cancel on the fragment's sheetState, then dismisses its dialog if one exists.
 */
package app.ui.lobby

class DismissDialogAfterCAction(private val dialogFragment: BottomSheetFragment) : () -> Unit {
    override fun invoke() {
        dialogFragment.sheetState.cancel()
        dialogFragment.dialog?.dismiss()
    }
}
