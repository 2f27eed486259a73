package app.webview

import androidx.lifecycle.viewModelScope
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel
import app.events.OneShotEvent
import kotlinx.coroutines.launch
import network.ApiResult
import network.safeApiCall
import repository.SimilarGamesFetcher

/**
 * Fetches games similar to a given game and hands a loading event, then the outcome or an error,
 * to the view model's games result, each wrapped as a one-shot event. Every returned game is then
 * saved in its own coroutine on the view model scope.
 */
suspend fun getSimilarGamesCoroutine(model: WebViewViewModel, gameId: String) {
    // Loading goes out before the request starts, so observers can show progress while it runs.
    model.gamesResult.l(OneShotEvent(ApiResult.Loading()))
    try {
        val res = safeApiCall(
            SimilarGamesFetcher(
                repo = model.repo,
                gameId = gameId,
                source = model.sharedPrefsService.getSource()
            )
        )
        try {
            model.gamesResult.l(OneShotEvent(res))
            (res.data as List<Game>?)?.forEach { game ->
                model.viewModelScope.launch {
                    SaveGameObjectCoroutine(model, game)
                }
            }
        } catch (e: Exception) {
            // An exception while publishing the outcome or casting its data replaces the outcome
            // with an error carrying the exception's message.
            model.gamesResult.l(
                OneShotEvent(ApiResult.Error(e.message))
            )
        }
    } catch (e: Exception) {
        model.gamesResult.l(
            OneShotEvent(ApiResult.Error(e.message))
        )
    }
}
