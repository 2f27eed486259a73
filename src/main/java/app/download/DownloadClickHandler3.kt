/*
 * Lets one click through to onClick, then blocks clicks by clearing enabledState until a coroutine
 * in scope restores it after 300 ms.
 */
package app.download

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DownloadClickHandler3(
    val onClick: () -> Unit,
    val scope: CoroutineScope,
    val enabledState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (enabledState.value) {
            enabledState.value = false
            onClick.invoke()
            scope.launch {
                // A cancelled scope skips this reset, leaving enabledState false.
                delay(300)
                enabledState.value=true
            }
        }
    }
}
