/*
 * Calls the game repository's updateRoomStatus with 1 and the view model's userUuid.
 */
package app.events

import com.syvalix.timepass.app.utils.BaseViewModel

internal class LoadFavouritesStep2(
    private val viewModel: BaseViewModel
) {
    suspend fun execute() {
        viewModel.gameRepository.updateRoomStatus(1, viewModel.userUuid)
    }
}
