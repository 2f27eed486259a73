package app.search

import com.syvalix.timepass.app.ui.fragment.search.SearchViewModel

/**
 * Passed into the paging source so it can write the number of games found back to the view model.
 */
class PageIndexUpdater(private val viewModel: SearchViewModel) : (Int) -> Unit {
    override fun invoke(page: Int) {
        viewModel.selectedIndexState.value = page
    }
}
