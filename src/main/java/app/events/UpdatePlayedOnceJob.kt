package app.events

import androidx.lifecycle.viewModelScope
import com.syvalix.timepass.app.utils.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Job to update the played state of a game.
 * Marks the game as played in the repository.
 */
fun BaseViewModel.updatePlayedOnce(gameId: String, likeState: Boolean) = viewModelScope.launch {
    // Errors are swallowed and emitted values ignored; collecting only drives the flow to
    // completion, and it runs on IO while launched from the view model scope.
    svgRepository.observeLikeState(gameId, likeState).flowOn(Dispatchers.IO).catch { }.collect { }
}
