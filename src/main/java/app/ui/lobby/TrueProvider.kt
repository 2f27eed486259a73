/*
 * Factory whose every call returns a new MutableState that starts as true.
 */
package app.ui.lobby

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object TrueProvider : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
}
