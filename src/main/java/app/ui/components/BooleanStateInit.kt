/*
 * Supplies a fresh saveable flag state, starting at false, for rememberSaveable.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object BooleanStateInit : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
