/*
 * Appends the categories from the API, minus the all-games entry, as (uuid, localized name) pairs
 * after the existing filters. If loading fails, the filters stay unchanged and the searching flag
 * is set.
 */
package app.search

import com.syvalix.timepass.app.data.categories.Category
import com.syvalix.timepass.app.ui.fragment.search.SearchViewModel

class SearchCategoriesLoader(private val viewModel: SearchViewModel) {

    object AllGamesFilter : (Category) -> Boolean {
        override fun invoke(category: Category): Boolean = category.uuid == "all-games"
    }

    suspend fun load() {
        try {
            viewModel.searchingState.value = false
            // A null body throws here and takes the same failure path as a network error.
            val response = viewModel.api.getAllCategories().body()!!
            val categories = response.categories.toMutableList()
            categories.removeAll(AllGamesFilter)
            val filters = viewModel.filtersState.value.toMutableList()
            filters.addAll(categories.map { category ->
                if (viewModel.language == "hi") Pair(category.uuid, category.languages.hi)
                else Pair(category.uuid, category.languages.en)
            })
            viewModel.filtersState.value = filters
            return
        } catch (e: Exception) {
        }
        // Any failure while loading marks the search as failed
        viewModel.searchingState.value = true
    }
}
