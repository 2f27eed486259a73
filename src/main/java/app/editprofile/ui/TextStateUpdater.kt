/*
 * Returns a callback that writes each received string into textState.
 */
package app.editprofile.ui

import androidx.compose.runtime.MutableState

fun TextStateUpdater(textState: MutableState<String>): (String) -> Unit {
    return { value -> textState.value = value }
}
