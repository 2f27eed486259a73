/*
 * Collects the continue-playing flow into favoriteGamesState with repeated uuids removed; a flow
 * error sets the state to an empty list.
 */
package app.events

import com.syvalix.timepass.app.utils.BaseViewModel
import kotlinx.coroutines.flow.catch

suspend fun collectContinuePlaying(vm: BaseViewModel) {
    vm.svgRepository
        .getContinuePlayingFlow()
        .catch { vm.favoriteGamesState.value = emptyList() }
        .collect { response ->
            // Keep only the first game for each uuid
            val seenUuids = HashSet<String?>()
            // add returns false for a uuid already seen, so all games with a null uuid share one
            // key.
            val uniqueGames =
                response.results.filter { game ->
                    seenUuids.add(game.uuid)
                }
            vm.favoriteGamesState.value = uniqueGames
        }
}
