/*
 * Supplies paging sources for one category: each invoke builds a new CategoryGamesPagingSource
 * from the view model's repository and saved value, the category name and the page callback.
 */
package app.gamelist2

import app.paging.CategoryGamesPagingSource
import com.syvalix.timepass.app.ui.fragment.categoryGames.AllGamesForACategViewModel

class AllGamesPagerFactory(
    private val viewModel: AllGamesForACategViewModel,
    private val categoryName: String,
    private val onPageChanged: (Int) -> Unit
) : Function0<CategoryGamesPagingSource> {
    override fun invoke(): CategoryGamesPagingSource {
        return CategoryGamesPagingSource(
            viewModel.repository,
            categoryName,
            onPageChanged,
            viewModel.savedValue
        )
    }
}
