/*
 * Flips showCursor every 800 ms without end while focused, enabled and value all hold, and returns
 * at once otherwise; cancellation is what stops it.
 */
package app.banner

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun CursorBlinkCoroutine(focused: Boolean, enabled: Boolean, value: Boolean, showCursor: MutableState<Boolean>) {
    if (!focused || !enabled || !value) {
        return
    }
    delay(800)
    while (true) {
        showCursor.value = !showCursor.value
        delay(800)
    }
}
