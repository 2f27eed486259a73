/*
 * Flips the boolean state stored under the "-contacts" key and does nothing when that key is
 * absent.
 */
package app.ui.lobby

import androidx.compose.runtime.MutableState

class ToggleContactsAction(private val toggles: Map<String, MutableState<Boolean>>) : () -> Unit {
    override fun invoke() {
        val t = toggles["-contacts"] ?: return
        t.value = !(toggles["-contacts"]?.value ?: false)
    }
}
