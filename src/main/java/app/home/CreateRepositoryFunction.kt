package app.home

import app.paging.HomeFeedCategoriesPagingSource
import com.syvalix.timepass.app.ui.fragment.favouriteScreen.FavouriteViewModel

/**
 * Each call builds a new paging source in the app's language.
 */
class CreateRepositoryFunction(private val viewModel: FavouriteViewModel) : () -> HomeFeedCategoriesPagingSource {

    override fun invoke(): HomeFeedCategoriesPagingSource {
        val model = viewModel
        return HomeFeedCategoriesPagingSource(model.apiService, model.userPreferences.getLanguage())
    }
}
