/*
 * Cancels the holder's dialog, if one exists, and then releases its view model.
 */
package app.ui.lobby

class CancelAndDismissAction(private val sheet: FragmentHolder) : Function0<Unit> {
    override fun invoke() {
        sheet.dialog?.cancel()
        sheet.viewModel.release()
    }
}
