/*
 * Collects the category games flow into categoryGamesOnFavorite, appending each page's results to
 * the held page and taking the paging fields from the newest response; the first emission is
 * stored as is, and flow errors are dropped.
 */
package app.events

import com.syvalix.timepass.app.utils.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

private suspend fun collectCategoryFavourites(vm: BaseViewModel) {
    vm.svgRepository
        .getCategoryGamesFlow()
        .catch { }
        .collect { response ->
            val existing = vm.categoryGamesOnFavorite.value
            if (existing != null) {
                val games = existing.results.toMutableList()
                // On a refresh the held list is emptied first, so the new page replaces it rather
                // than extending it.
                if (vm.isRefresh) games.clear()
                games.addAll(response.results)

                existing.results = games
                existing.currentPage = response.currentPage
                existing.next = response.next
                existing.totalPage = response.totalPage
                existing.count = response.count
                vm.categoryGamesOnFavorite.value = existing
            } else {
                vm.categoryGamesOnFavorite.value = response
            }
        }
}
