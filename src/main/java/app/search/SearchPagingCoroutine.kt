package app.search

import com.syvalix.timepass.app.ui.fragment.search.SearchViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

/**
 * Whenever the query or the count changes, sets the loading flag and resets
 * the selected index.
 */
suspend fun searchPagingCoroutine(model: SearchViewModel) {
    // Runs once for the initial pair of values and again after either changes.
    combine(
        model.query,
        model.count,
    ) { _, _ -> }.collect {
        model.loadingState.value = true
        // Minus one means that no item is selected.
        model.selectedIndexState.value = -1
    }
}
