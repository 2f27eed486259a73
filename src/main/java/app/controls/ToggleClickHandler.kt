/*
 * Click callback: if built with expanded true, sets expandedState true before calling onClick;
 * otherwise it only calls onClick.
 */
package app.controls

import androidx.compose.runtime.MutableState

class ToggleClickHandler(
    private val expanded: Boolean,
    private val onClick: () -> Unit,
    private val expandedState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke(): Unit {
        if (expanded) expandedState.value = true
        onClick()
    }
}
