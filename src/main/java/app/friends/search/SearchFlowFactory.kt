/*
 * Builds FriendsSearchPagingSource instances for one fixed query using the view model's
 * apiService.
 */
package app.friends.search

import app.paging.FriendsSearchPagingSource
import com.syvalix.timepass.app.ui.fragment.friends.search.FriendsSearchViewModel

/**
 * Creates the paging source for one search query.
 */
class SearchFlowFactory(
    private val viewModel: FriendsSearchViewModel,
    private val query: String
) : () -> FriendsSearchPagingSource {
    @JvmSuppressWildcards
    override fun invoke(): FriendsSearchPagingSource {
        // Pager needs a new source after each invalidation, e.g. refresh(), and each one writes
        // the count it reports on first page load into resultCount.
        return FriendsSearchPagingSource(
            apiService = viewModel.apiService,
            query = query,
            onFirstPageLoad = ResultCountUpdater(viewModel)
        )
    }
}
