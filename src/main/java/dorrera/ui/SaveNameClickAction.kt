/*
 * A click handler object for Save that drops taps while the shared isProcessing flag is set.
 */
package dorrera.ui

import androidx.compose.runtime.MutableState
import dev.shreyaspatil.capturable.controller.CaptureController

/** The Save button's click: ignored while a save is under way, else [callbacks] saves the name. */
class SaveNameClickAction(
    private val callbacks: SaveNameAction,
    private val isProcessing: MutableState<Boolean>,
    private val gameName: MutableState<String>,
    private val card: CaptureController,
) : () -> Unit {
    override fun invoke() {
        // This class only reads the flag; it never sets it.
        if (isProcessing.value) return
        callbacks.invoke(card)
    }
}
