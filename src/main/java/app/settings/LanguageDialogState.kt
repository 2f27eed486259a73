/*
 * Supplies a fresh false MutableState, used to initialise the saveable language-sheet flag.
 */
package app.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object LanguageDialogState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
