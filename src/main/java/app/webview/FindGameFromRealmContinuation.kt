/*
 * Fetches a game by id and user token, sending errors to FindGameFromRealmErrorHandler and emitted
 * values to FindGameFromRealmCollector, so either way the supplied game serves as the fallback.
 */
package app.webview

import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class FindGameFromRealmContinuation(private val model: WebViewViewModel, private val gameId: String, private val game: Game) {
    suspend operator fun invoke() = model.svgRepository.getGame(gameId, model.userToken).flowOn(n10.t0_2.b)
        .catch { error -> FindGameFromRealmErrorHandler(model, game)(error) }
        .collect(FindGameFromRealmCollector(model, game))
}
