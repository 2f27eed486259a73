/*
 * Callback that stores the new smart-download value in state, then reports it to onChanged.
 */
package app.settings

import androidx.compose.runtime.MutableState

class SmartDownloadStateSetter(
    private val onChanged: (Boolean) -> Unit,
    private val state: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        state.value = enabled
        onChanged(state.value)
    }
}
