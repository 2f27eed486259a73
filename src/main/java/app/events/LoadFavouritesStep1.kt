/*
 * Calls the game repository's leaveRoom with 1 and the view model's userUuid.
 */
package app.events

import com.syvalix.timepass.app.utils.BaseViewModel

internal class LoadFavouritesStep1(
    private val viewModel: BaseViewModel
) {
    suspend fun execute() {
        viewModel.gameRepository.leaveRoom(1, viewModel.userUuid)
    }
}
