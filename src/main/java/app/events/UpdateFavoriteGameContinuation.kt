/*
 * Sets a game's favorite flag in both cached feed states, then collects the repository's
 * search-results flow on the IO dispatcher, dropping its values and errors.
 */
package app.events

import com.syvalix.timepass.app.utils.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

suspend fun BaseViewModel.updateFavoriteGame(gameId:String,isFav:Boolean, isCurrentProfile:Boolean, screenName:String)  {
    val data=gameFeedState.value
    if (data != null) {
        // Only the first result with a matching uuid changes; an unknown game or an empty state is
        // skipped.
        data.results.find { it.uuid==gameId }?.favorite=isFav
    }
    val data2 = gameFeedPairState.value
    if (data2 != null) {
        data2.first?.results?.find { it.uuid==gameId }?.favorite=isFav
    }
    svgRepository.observeSearchResults(gameId,screenName, isFav, isCurrentProfile = isCurrentProfile).flowOn(
        Dispatchers.IO)
        // failures are ignored
        .catch { t ->
        }
        .collect {
        }
}
