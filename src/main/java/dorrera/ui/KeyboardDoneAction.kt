/*
 * Keyboard action callback that hides the software keyboard, and does nothing when no keyboard
 * controller was passed in.
 */
package dorrera.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class KeyboardDoneAction(
    private val onDone: SoftwareKeyboardController?,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        onDone?.hide()
    }
}
