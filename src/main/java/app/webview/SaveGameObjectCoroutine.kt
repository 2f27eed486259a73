/*
 * Saves a game through the view model's repository as a suspend call. The flow runs upstream on
 * Dispatchers.IO, catch swallows any error, and collect only drains emissions.
 */
package app.webview

import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

internal class SaveGameObjectCoroutine(private val viewModel: WebViewViewModel, val game: Game) {
	suspend operator fun invoke() {
		viewModel.gameRepository.saveGame(game, viewModel.userToken).flowOn(Dispatchers.IO)
			.catch {}
			.collect {}
	}
}
