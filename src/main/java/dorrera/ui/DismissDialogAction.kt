/*
 * Closes the host's dialog when invoked, and does nothing while the dialog is null.
 */
package dorrera.ui

class DismissDialogAction(
    private val host: DorreRaSheetFragment,
) : () -> Unit {
    override fun invoke() {
        host.dialog?.dismiss()
    }
}
