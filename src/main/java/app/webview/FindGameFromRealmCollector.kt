/*
 * Handles each game the repository flow emits: a non-null value is handed to model.selectedGame,
 * while null logs an analytics failure event and hands over the fallback game instead.
 */
package app.webview

import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel
import kotlinx.coroutines.flow.FlowCollector

class FindGameFromRealmCollector(private val model: WebViewViewModel, private val game: Game) : FlowCollector<Game?> {
    override suspend fun emit(realmGame: Game?) {
        realmGame?.let { model.selectedGame.l(it) }
            ?: run {
                model.analyticsService.trackEvent("Fetch Game From Realm Failed", properties = iy.j0_2.z("SCREEN_NAME" to "In Game"))
                model.selectedGame.l(game)
            }
    }
}
