/*
 * Collects recommended reels into suggestedFeed, which pairs page data with a flag. Each page's
 * results are appended to the held ones, and they are cleared first when isReelsReset is set. The
 * first emission is stored with the flag true.
 */
package app.events

import com.syvalix.timepass.app.utils.BaseViewModel
import kotlinx.coroutines.flow.catch

suspend fun collectFavouriteStream(vm: BaseViewModel) {
    vm.svgRepository
        .getRecommendedReelsFlow()
        .catch {
            // On failure, a null page with the flag false is set only when nothing is held yet, so
            // pages already loaded stay.
            if (vm.suggestedFeed.value == null) {
                vm.suggestedFeed.value =
                    Pair(null, false)
            }
        }.collect { response ->
            val existing = vm.suggestedFeed.value
            if (existing != null) {
                val favouriteGames =
                    existing.first?.results?.toMutableList()
                        ?: mutableListOf()
                if (vm.isReelsReset) favouriteGames.clear()
                favouriteGames.addAll(response.results)

                // apply runs only when the held page is non-null, and it copies the paging fields
                // and experiment from the newest response.
                existing.first?.apply {
                    results = favouriteGames
                    currentPage = response.currentPage
                    next = response.next
                    totalPage = response.totalPage
                    count = response.count
                    experiment = response.experiment
                }
                vm.suggestedFeed.value = existing
            } else {
                vm.suggestedFeed.value =
                    Pair(response, true)
            }
        }
}
