/*
 * Animates the grid back to its first item and suspends until it gets there.
 */
package app.search2

import androidx.compose.foundation.lazy.grid.LazyGridState

private suspend fun moveUpClickCoroutine(listState: LazyGridState) {
    listState.animateScrollToItem(0)
}
