/*
 * Cancels the kick dialog's dialog when one exists; used for dismiss requests on the kick sheet.
 */
package app.ui.lobby

class CancelDialogAltAction(private val dialogFragment: PlayerKickDialog) : () -> Unit {
    override fun invoke() {
        dialogFragment.dialog?.cancel()
    }
}
