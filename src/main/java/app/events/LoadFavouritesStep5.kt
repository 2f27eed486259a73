/*
 * Calls removeFromRoom with 1 and the user uuid, but only when a non-empty user token is stored.
 */
package app.events

import com.syvalix.timepass.app.utils.BaseViewModel

internal class LoadFavouritesStep5(
    private val viewModel: BaseViewModel
) {
    suspend fun execute() {
        if (viewModel.sharedPrefsService.getUserToken().isNotEmpty()) {
            viewModel.gameRepository.removeFromRoom(1, viewModel.userUuid)
        }
    }
}
