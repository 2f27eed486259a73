/*
 * Suspends until the repository's updateAvatarsList returns.
 */
package app.events

import com.syvalix.timepass.app.utils.BaseViewModel

class FetchAndUpdateAvatars(private val viewModel: BaseViewModel) {
    suspend operator fun invoke() {
        viewModel.svgRepository.updateAvatarsList()
    }
}
