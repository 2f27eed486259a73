/*
 * Builds a paging source for one query and filter tab, using the view model's repository and
 * language.
 */
package app.search

import app.paging.SearchPagingSource
import com.syvalix.timepass.app.ui.fragment.search.SearchViewModel

class PagingSourceFactory(
    private val viewModel: SearchViewModel,
    private val query: String,
    private val pageIndex: Int
) : () -> SearchPagingSource {

    override fun invoke(): SearchPagingSource {
        val repository = viewModel.repository
        // pageIndex must point to an existing filter, or this line throws.
        val category = viewModel.filters.value[pageIndex].first
        val updater = PageIndexUpdater(viewModel)
        return SearchPagingSource(repository, query, category, viewModel.language, updater)
    }
}
