/*
 * Calls the game repository's updateGameProgress with 1 and the view model's userUuid.
 */
package app.events

import com.syvalix.timepass.app.utils.BaseViewModel

internal class LoadFavouritesStep4(
    private val viewModel: BaseViewModel
) {
    suspend fun execute() {
        viewModel.gameRepository.updateGameProgress(1, viewModel.userUuid)
    }
}
