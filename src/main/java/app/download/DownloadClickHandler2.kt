/*
 * Wraps onClick so that one click runs it and any further clicks are ignored until the shared flag
 * is set back to true 300 ms later.
 */
package app.download

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DownloadClickHandler2(
    val onClick: () -> Unit,
    val scope: CoroutineScope,
    val enabledState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (enabledState.value) {
            enabledState.value = false
            onClick.invoke()
            scope.launch {
                // If scope is cancelled before the delay ends, the flag stays false and clicks
                // stay blocked.
                delay(300)
                enabledState.value = true
            }
        }
    }
}
