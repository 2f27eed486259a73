/*
 * Sets the stored state from the one passed in: DIALOG becomes FULL, and any other value becomes
 * DIALOG.
 */
package app.webview

import androidx.compose.runtime.MutableState
import app.controls.SheetState

class SheetStateToggle(private val state: MutableState<SheetState>) : (SheetState) -> Unit {
    override fun invoke(it: SheetState) {
        state.value = if (it == SheetState.DIALOG) SheetState.FULL else SheetState.DIALOG
    }
}
