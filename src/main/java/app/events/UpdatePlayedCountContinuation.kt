/*
 * Collects the game-by-id flow on IO and copies each non-empty result into challengesCountState;
 * errors end collection silently, and empty lists are ignored.
 */
package app.events

import com.syvalix.timepass.app.utils.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

suspend fun updatePlayedCount(model: BaseViewModel, gameUuid: String, tournamentUuid: String) {
    model.svgRepository.observeGameById(gameUuid, tournamentUuid)
        .flowOn(Dispatchers.IO)
        .catch { }
        .collect { games -> if (games.isNotEmpty()) model.challengesCountState.value = games }

}
