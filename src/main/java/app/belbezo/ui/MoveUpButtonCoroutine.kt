package app.belbezo.ui

import androidx.compose.foundation.lazy.grid.LazyGridState

/**
 * Suspending wrapper that scrolls the given grid back to its first item.
 */
class MoveUpButtonCoroutine(private val viewModel: LazyGridState) {
    suspend fun moveUp() {
        viewModel.scrollToItem(0)
    }
}
