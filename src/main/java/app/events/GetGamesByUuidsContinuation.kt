/*
 * Fetches games for a UUID string, then for each game launches separate coroutines that save it
 * and mark it played once; exceptions from the fetch are caught.
 */
package app.events

import androidx.lifecycle.viewModelScope
import com.syvalix.timepass.app.utils.BaseViewModel
import kotlinx.coroutines.launch

suspend fun getGamesByUuids(model: BaseViewModel, uuidsToLoad: String) {
    try {
        val games = model.svgRepository.getGamesByUUIDs(uuidsToLoad)
        games.forEach { game ->
            model.viewModelScope.launch { SaveGameObject(game, model)() }
            // A null uuid throws here, is caught below, and leaves the remaining games
            // unprocessed, although that game's save was already launched.
            val uuid = game.uuid!!
            model.viewModelScope.launch { model.updatePlayedOnce(uuid, true) }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
