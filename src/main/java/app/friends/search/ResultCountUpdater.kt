package app.friends.search

import com.syvalix.timepass.app.ui.fragment.friends.search.FriendsSearchViewModel

/**
 * Stores the number of search results reported by the paging source.
 */
class ResultCountUpdater(
    private val viewModel: FriendsSearchViewModel
) : (Int) -> Unit {
    @JvmSuppressWildcards
    override fun invoke(p1: Int) {
        // Replaces the -1 placeholder set while typing with the count reported by the first page.
        viewModel.resultCount.value = p1
    }
}
