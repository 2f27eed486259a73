/*
 * Stores each new string in the shared state only if it has at most 200 characters; longer input
 * leaves the old value in place.
 */
package app.belbezo.ui

import androidx.compose.runtime.MutableState

internal class MaxLengthTextUpdater(
    private val text: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        if (newValue.length <= 200) {
            text.value = newValue
        }
    }
}
