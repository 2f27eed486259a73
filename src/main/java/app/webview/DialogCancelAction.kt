/*
 * A no-argument callback that cancels the quit dialog's window, doing nothing if none exists.
 */
package app.webview

import kotlin.Unit

class DialogCancelAction(
    private val dialogFragment: QuitTournamentDialog
) : () -> Unit {
    override fun invoke() {
        dialogFragment.dialog?.cancel()
    }
}
