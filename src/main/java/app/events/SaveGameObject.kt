/*
 * Saves one game through the repository with the view model's appLanguage, running the save flow
 * on the IO dispatcher; emissions are discarded and the empty catch swallows upstream errors.
 */
package app.events

import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.app.utils.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class SaveGameObject(
    private val game: Game,
    private val viewModel: BaseViewModel,
) {
    suspend operator fun invoke() {
        viewModel.svgRepository.run {
            saveGame(game, viewModel.appLanguage).flowOn(Dispatchers.IO).catch { }.collect { }
        }
    }
}
