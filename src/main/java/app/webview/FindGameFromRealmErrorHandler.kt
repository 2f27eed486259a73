/*
 * Handles a failed game fetch: logs the throwable, sends an analytics event carrying its message
 * ("Unknown" if null) and a value computed from the throwable, then hands the fallback game to
 * selectedGame.
 */
package app.webview

import android.util.Log
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel

class FindGameFromRealmErrorHandler(private val model: WebViewViewModel, private val game: Game) {
    suspend operator fun invoke(error: kotlin.Throwable) {
        Log.e("WebViewViewModel", "findGameFromRealm: ", error)
        model.analyticsService.trackEvent("Fetch Game From Realm Failed", "fetch_game_from_realm_failed", iy.j0_2.z("SCREEN_NAME" to "In Game", "CRASH_MESSAGE" to (error.message ?: "Unknown"), "CRASH_STACK_TRACE" to e.f_2.w(error)), true, true, true, true, true)
        model.selectedGame.l(game)
    }
}
