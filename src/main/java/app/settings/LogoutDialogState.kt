/*
 * Supplies a fresh false MutableState, used to initialise the saveable logout-sheet flag.
 */
package app.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object LogoutDialogState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
