/*
 * Clears the game repository's session data when run and publishes nothing back.
 */
package app.events

import com.syvalix.timepass.app.utils.BaseViewModel

internal class CheckNotificationsCoroutine(
    private val viewModel: BaseViewModel
) {
    suspend fun execute() {
        viewModel.gameRepository.clearSessionData()
    }
}
