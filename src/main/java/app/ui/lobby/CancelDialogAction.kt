/*
 * Cancels the kick dialog's underlying dialog, doing nothing when none exists.
 */
package app.ui.lobby

class CancelDialogAction(private val dialogFragment: PlayerKickDialog) : () -> Unit {
    override fun invoke() {
        dialogFragment.dialog?.cancel()
    }
}
