/*
 * Handles a move-up click: each invoke launches a new job in scope that animates the grid back to
 * item 0.
 */
package app.gamelist2

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MoveUpButtonClickLauncher(private val scope: CoroutineScope, private val controller: LazyGridState) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            MoveUpButtonClickCoroutine(controller).run()
        }
    }
}
