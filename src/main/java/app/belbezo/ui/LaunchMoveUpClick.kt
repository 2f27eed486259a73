/*
 * Click handler that launches a coroutine in scope to scroll the grid back to its first item; each
 * click starts a separate coroutine.
 */
package app.belbezo.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchMoveUpClick(
    private val scope: CoroutineScope,
    private val viewModel: LazyGridState,
) : Function0<Unit> {

    override fun invoke() {
        scope.launch {
            MoveUpButtonCoroutine(viewModel).moveUp()
        }
    }
}
