/*
 * Callback pair that a dialog's owner implements to react when the dialog is dismissed or
 * confirmed.
 */
package app.ui.callback

interface DialogCallback {
    fun onDismiss()

    fun onConfirm()
}
