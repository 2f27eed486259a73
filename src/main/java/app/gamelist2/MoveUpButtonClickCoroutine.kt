package app.gamelist2

import androidx.compose.foundation.lazy.grid.LazyGridState

/**
 * Holds the grid state whose scroll position the move-up button resets.
 */
class MoveUpButtonClickCoroutine(private val controller: LazyGridState) {
    suspend fun run() {
        // Scrolls the grid back to its first item
        controller.animateScrollToItem(0)
    }
}
