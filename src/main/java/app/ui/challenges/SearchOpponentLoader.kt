/*
 * Turns the query of a SearchOpponentViewModel into a new paged result flow each time typing
 * settles. load collects the debounced query. Each value clears searching and replaces status with
 * a Pager over a friends search source for that query, cached in the view model's scope.
 */
package app.ui.challenges

import com.syvalix.timepass.app.ui.fragment.challenges.SearchOpponentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.FlowCollector
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.Pager
import androidx.paging.PagingConfig

internal class SearchOpponentLoader(
    private val viewModel: SearchOpponentViewModel,
) {

    @OptIn(FlowPreview::class)
    suspend fun CoroutineScope.load() {
        viewModel.query
            .debounce { query ->
                if (query.isNotEmpty()) 500 else 0
            }
            .collect(SearchQueryCollector(viewModel))
    }

    private class SearchQueryCollector(private val model: SearchOpponentViewModel) : FlowCollector<String> {
        override suspend fun emit(query: String) {
            model.searching.value = false
            model.status.value = Pager(
                PagingConfig(pageSize = SearchOpponentViewModel.PAGE_SIZE),
                pagingSourceFactory = SearchPagingSourceFactory(model, query),
            )
                .flow
                .cachedIn(model.viewModelScope)
        }
    }
}
