package app.events

import com.syvalix.timepass.app.utils.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import n10.t0_2

private suspend fun collectFavouriteStream(vm: BaseViewModel) {
    vm.svgRepository
        .observeUserProfile()
        .flowOn(t0_2.b)
        .catch {
            // On error, a placeholder is set only when nothing is shown yet, so existing data
            // stays.
            if (vm.gameFeedState.value == null) {
                vm.gameFeedState.value =
                    Pair(null, false)
            }
        }.collect { response ->
            val existing = vm.gameFeedState.value
            if (existing != null) {
                val favouriteGames =
                    existing.first?.results?.toMutableList()
                        ?: mutableListOf()
                // A refresh replaces the list instead of appending the new page.
                if (vm.isRefresh) favouriteGames.clear()
                favouriteGames.addAll(response.results)

                // If the pair holds no response, the merged list is dropped and the unchanged pair
                // is written back.
                existing.first?.apply {
                    results = favouriteGames
                    currentPage = response.currentPage
                    next = response.next
                    totalPage = response.totalPage
                    count = response.count
                    experiment = response.experiment
                }
                vm.gameFeedState.value = existing
            } else {
                vm.gameFeedState.value =
                    Pair(response, true)
            }
        }
}
