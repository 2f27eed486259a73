/*
 * Calls dismiss on sheetState, then dismisses the dialog if one exists, exactly as
 * DismissDialogAction2 does.
 */
package app.ui.lobby

class DismissDialogAltAction(private val dialogFragment: BottomSheetFragment) : () -> Unit {
    override fun invoke() {
        dialogFragment.sheetState.dismiss()
        dialogFragment.dialog?.dismiss()
    }
}
