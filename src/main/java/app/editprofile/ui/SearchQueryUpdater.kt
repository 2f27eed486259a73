/*
 * Returns a callback that stores each new text into queryState.
 */
package app.editprofile.ui

import androidx.compose.runtime.MutableState

fun SearchQueryUpdater(queryState: MutableState<String>): (String) -> Unit {
    return { value -> queryState.value = value }
}
