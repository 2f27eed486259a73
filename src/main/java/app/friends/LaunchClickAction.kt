/*
 * Wraps a click callback so each invocation launches a coroutine in the given scope that runs it
 * after 150 ms.
 */
package app.friends

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LaunchClickAction(private val scope: CoroutineScope, private val onClick: () -> Unit
): () -> Unit {
    override fun invoke() {
        scope.launch {
            delay(150L)
            onClick()
        }
    }
}
