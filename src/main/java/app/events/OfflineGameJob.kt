package app.events

import androidx.lifecycle.viewModelScope
import com.syvalix.timepass.app.utils.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Job to fetch offline games from the repository and update the state.
 */
fun BaseViewModel.getOfflineGame() = viewModelScope.launch {
    // On error the state is set to an empty list; it is not left stale.
    svgRepository.fetchAllOfflineGames(appLanguage).flowOn(Dispatchers.IO).catch {
        offlineGamesState.value = emptyList()
    }.collect {
        // Each emission replaces the whole list.
        offlineGamesState.value = it
    }
}
