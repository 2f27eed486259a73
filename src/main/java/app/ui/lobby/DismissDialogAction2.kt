/*
 * Calls dismiss on the fragment's sheetState, then dismisses its dialog if one exists.
 */
package app.ui.lobby

class DismissDialogAction2(private val dialogFragment: BottomSheetFragment) : () -> Unit {
    override fun invoke() {
        dialogFragment.sheetState.dismiss()
        dialogFragment.dialog?.dismiss()
    }
}
