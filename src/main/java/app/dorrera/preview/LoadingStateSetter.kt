/*
 * Turns a Boolean Compose state into a setter function that can be handed to loaders.
 */
package app.dorrera.preview

import androidx.compose.runtime.MutableState

class LoadingStateSetter(private val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
