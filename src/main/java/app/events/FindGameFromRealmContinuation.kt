/*
 * Observes one game by id and app language on the IO dispatcher and publishes it to selectedGame,
 * using the passed-in apiGame when the stored game is null.
 */
package app.events

import com.syvalix.timepass.app.utils.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

private suspend fun collectGameFromRealm(
    vm: BaseViewModel,
    gameId: String,
    apiGame: com.syvalix.timepass.api.models.Game?,
) {
    vm.svgRepository
        .observeGame(gameId, vm.appLanguage)
        .flowOn(Dispatchers.IO)
        // On error, fall back to the game that was passed in
        .catch { if (apiGame != null) vm.selectedGame.value = apiGame }
        .collect { game ->
            if (game != null) vm.selectedGame.value = game
            else if (apiGame != null) vm.selectedGame.value = apiGame
        }
}
