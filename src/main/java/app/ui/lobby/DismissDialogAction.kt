/*
 * Builds a dismiss callback that notifies the listener first, then cancels the dialog.
 */
package app.ui.lobby

internal fun CancelableDialogFragment.dismissDialogAction(): () -> Unit = {
    listener.onCancel()
    dialog?.cancel()
}
