package app.downloads2

import android.util.Log
import app.files.getDirectorySize
import app.files.getGameDir
import com.syvalix.timepass.app.ui.fragment.downloadManager.DownloadsViewModel

class MigrateWebViewDownloadsCoroutine(private val viewModel: DownloadsViewModel) {
    suspend fun migrateWebViewDownloads() {
        val preloadedIds = viewModel.sharedPrefs.getPreloadedGameIds()

        // Loop over each saved ID
        for (gameId in preloadedIds) {
            // A failure for one id is logged and skipped, so the remaining ids still migrate;
            // nothing is retried later.
            try {
                // Check if we already have a local folder for this game
                val gameDir = getGameDir(viewModel.context, gameId)
                // An existing but empty folder counts as not downloaded, so a partial or failed
                // earlier download gets fetched again.
                if (gameDir.exists() && gameDir.getDirectorySize() != 0L) {
                    // Already downloaded, skip
                    continue
                }

                // Fetch from server
                val response = viewModel.apiService.getGameByUuid(gameId, viewModel.sharedPrefs.getLanguage())
                // A missing body throws here and lands in the catch below, skipping only this
                // game.
                val feedPost = response.body()!!.data

                // Save to game storage
                viewModel.gameStorage.saveGame(feedPost, viewModel.sharedPrefs.getLanguage())
                // Download locally
                Log.d("Downloads", "migrateWebViewDownloads: downloading ${feedPost.name} for migration")
                viewModel.downloadGame(feedPost)
            } catch (ex: Exception) {
                Log.e("Downloads", "migrateWebViewDownloads: ", ex)
            }
        }
    }
}
