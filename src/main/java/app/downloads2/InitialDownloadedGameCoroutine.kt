/*
 * Fills viewModel.initialGame once with the first list emitted by the repository's downloaded-game
 * flow, which is given the io dispatcher. Any exception sets the list to empty instead.
 */
package app.downloads2

import com.syvalix.timepass.app.ui.fragment.downloadManager.DownloadsViewModel
import kotlinx.coroutines.flow.first

class InitialDownloadedGameCoroutine(
    private val viewModel: DownloadsViewModel,
) {
    suspend fun run() {

        try {
            viewModel.initialGame.value = viewModel.repository
                .getDownloadedGame(viewModel.dispatcherProvider.io())
                .first()
        } catch (e: Exception) {
            // This branch is also reached when the flow completes without emitting, because
            // first() then throws NoSuchElementException.
            viewModel.initialGame.value = emptyList()
            e.printStackTrace()
        }

    }
}
