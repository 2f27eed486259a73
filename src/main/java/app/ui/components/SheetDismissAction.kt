/*
 * Forwards a bottom-sheet dismiss request to the wrapped callback unchanged.
 */
package app.ui.components

internal class SheetDismissAction(val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
