/*
 * Applies the same 300 ms enabled-flag guard as the plain click handlers, but only inside the
 * block handed to the ClickDebouncer, so that debouncer decides whether and when each click
 * reaches the check.
 */
package app.download

import androidx.compose.runtime.MutableState
import app.events.ClickDebouncer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DownloadClickRegistration(
    val clickDispatcher: ClickDebouncer,
    val onClick: () -> Unit,
    val scope: CoroutineScope,
    val enabledState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        clickDispatcher.handleEvent {
            if (enabledState.value) {
                enabledState.value = false
                onClick.invoke()
                scope.launch {
                    delay(300)
                    enabledState.value = true
                }
            }
        }
    }
}
