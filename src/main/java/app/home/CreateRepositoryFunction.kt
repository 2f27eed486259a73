package app.home

import app.paging.HomeFeedCategoriesPagingSource
import com.syvalix.timepass.app.ui.fragment.favouriteScreen.FavouriteViewModel

/**
 * Each call builds a new paging source for the current user id.
 */
class CreateRepositoryFunction(private val viewModel: FavouriteViewModel) : () -> HomeFeedCategoriesPagingSource {

    override fun invoke(): HomeFeedCategoriesPagingSource {
        val model = viewModel
        return HomeFeedCategoriesPagingSource(model.apiService, model.userPreferences.getUserId())
    }
}
