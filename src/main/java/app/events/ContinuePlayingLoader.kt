/*
 * Asks svgRepository for page 1 of continue-playing games in the app language, printing and
 * swallowing any exception.
 */
package app.events

import com.syvalix.timepass.app.utils.BaseViewModel

class ContinuePlayingLoader(val viewModel: BaseViewModel) {
    suspend fun load() {
        try {
            viewModel.apply {
                svgRepository.getContinuePlayingGames(1, viewModel.appLanguage)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
