/*
 * Turns debounced searchQuery values into paging flows, resetting friendStatuses and isEmpty and
 * storing a new cached Pager flow in pagingData. SearchQueryCollector's isEmpty true and
 * resultCount -1 are undone here and by ResultCountUpdater.
 */
package app.friends.search

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.syvalix.timepass.app.ui.fragment.friends.search.FriendsSearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce

/**
 * Builds a new paging flow for every debounced search query.
 */
class SearchPagingLoader(
    private val viewModel: FriendsSearchViewModel
) {
    object DebounceTimeoutProvider {
        // Non-empty queries wait 500 ms before searching
        val DEBOUNCE_TIMEOUT: (String) -> Long = { query ->
            if (query.length > 0) 500L else 0L
        }
    }

    @JvmSuppressWildcards
    suspend fun CoroutineScope.loadPagingData() {
        // E.g. typing "a" then "ab" within 500 ms searches only "ab", while an empty query emits
        // at once.
        viewModel.searchQuery
            .debounce(DebounceTimeoutProvider.DEBOUNCE_TIMEOUT)
            .collect(PagingDataCollector(viewModel))
    }

    private class PagingDataCollector(
        private val model: FriendsSearchViewModel
    ) : FlowCollector<Any?> {
        @JvmSuppressWildcards
        override suspend fun emit(value: Any?) {
            val query = value as String

            // Stale statuses of the last query would otherwise override the new results in the
            // renderer.
            model.friendStatuses.value = emptyMap()
            model.isEmpty.value = false

            val pager = Pager(
                config = PagingConfig(10),
                pagingSourceFactory = SearchFlowFactory(model, query)
            )

            model.pagingData.value = pager.flow.cachedIn(model.viewModelScope)
        }
    }
}
