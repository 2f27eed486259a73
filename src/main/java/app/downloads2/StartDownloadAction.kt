/*
 * Starts one game download: it marks the slug as in progress, fetches the game in the saved
 * language, saves it, then queues its download.
 */
package app.downloads2

import app.download.DownloadState
import app.ui.compose.updateMap
import com.syvalix.timepass.app.ui.fragment.downloadManager.DownloadsViewModel

class StartDownloadAction(
    private val viewModel: DownloadsViewModel,
    private val slug: String
) {
    suspend operator fun invoke() {
        // Any exception here, including a null body or an empty archive URL, ends in the catch and
        // sets the slug's state to Failed.
        try {
            viewModel.downloadStates.updateMap {
                it[slug] =
                    DownloadState.InProgress(label = "Starting Download…")
            }

            val response = viewModel.apiService.getGameByUuid(slug, viewModel.sharedPrefs.getLanguage())

            val game = response.body()!!.data

            if (game.archiveUrl.isNullOrEmpty()) {
                throw Exception("Empty Archive Url")
            }
            viewModel.gameStorage.saveGame(game, viewModel.sharedPrefs.getLanguage())
            viewModel.enqueueDownload(game)

        } catch (e: Exception) {
            viewModel.downloadStates.updateMap {
                it[slug] = DownloadState.Failed
            }
        }
    }
}
