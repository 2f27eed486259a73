/*
 * Turns debounced queries plus the selected tab index into paging flows. Each new pair replaces
 * the view model's filter state with a freshly cached Pager flow.
 */
package app.search

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.syvalix.timepass.app.ui.fragment.search.SearchViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce

class SearchPagingCollector(private val viewModel: SearchViewModel) {

    object SearchDebounceDelay : (String) -> Long {
        /**
         * An empty query passes through at once; any other query is used only after 500 ms without
         * new input.
         */
        override fun invoke(query: String): Long = if (query.isNotEmpty()) 500L else 0L
    }

    class PagingResultHandler(private val model: SearchViewModel) : FlowCollector<Pair<String, Int>> {
        override suspend fun emit(value: Pair<String, Int>) {
            model.loadingState.value = false
            val pager = Pager(
                config = PagingConfig(pageSize = 10),
                pagingSourceFactory = PagingSourceFactory(model, value.first, value.second)
            )
            model.filterState.value = pager.flow.cachedIn(model.viewModelScope)
        }
    }

    suspend fun collect() {
        val queries = viewModel.query.debounce(SearchDebounceDelay)
        // combine emits only after both flows have produced a value, then again whenever either
        // one changes.
        combine(queries, viewModel.count) { query, pageIndex -> Pair(query, pageIndex) }
            .collect(PagingResultHandler(viewModel))
    }
}
