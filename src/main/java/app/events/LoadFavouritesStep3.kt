/*
 * Calls the game repository's unblockUser with 1 and the view model's userUuid.
 */
package app.events

import com.syvalix.timepass.app.utils.BaseViewModel

internal class LoadFavouritesStep3(
    private val viewModel: BaseViewModel
) {
    suspend fun execute() {
        viewModel.gameRepository.unblockUser(1, viewModel.userUuid)
    }
}
