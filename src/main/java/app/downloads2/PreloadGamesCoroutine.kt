/*
 * Preloads offline games: it fetches the first page with pageSize 3, drops games whose uuid is
 * already recorded as preloaded, and saves the rest to game storage. Each one then has its
 * thumbnail cached through Coil, is downloaded and awaited, marked favorite and recorded as
 * preloaded. PRELOAD_DONE records whether the run finished without an exception.
 */
package app.downloads2

import android.util.Log
import coil.Coil
import coil.request.ImageRequest
import com.syvalix.timepass.app.ui.fragment.downloadManager.DownloadsViewModel

class PreloadGamesCoroutine(private val viewModel: DownloadsViewModel) {
    suspend fun preloadGames() {
        try {
            val gamesResp = viewModel.apiService.getOfflineGames(
                pageSize = 3, pageNumber = 0, language = viewModel.sharedPrefs.getLanguage()
            )
            // A null body throws here and lands in the catch, setting PRELOAD_DONE to false.
            val response = gamesResp.body()!!
            val preloadedIds = viewModel.sharedPrefs.getPreloadedGameIds()

            val newGames = response.results.filterNot {
                preloadedIds.contains(it.uuid)
            }

            // Save them to db
            for (feedPost in newGames) {
                // Every new game is saved before any download starts.
                viewModel.gameStorage.saveGame(feedPost, viewModel.sharedPrefs.getLanguage())
            }

            // Download them
            for (feedPost in newGames) {
                Log.d("Downloads", "preloadGames: downloading ${feedPost.name}")
                // cache thumbnail
                val request = ImageRequest.Builder(viewModel.context)
                    .data(feedPost.property!!.thumbnail)
                        .build()
                val imageLoader = Coil.imageLoader(viewModel.context)
                imageLoader.execute(request)
                // Games that start no download are not marked as preloaded
                val download = viewModel.downloadGame(feedPost) ?: continue
                // Suspends until this game's download finishes, so games download one after
                // another.
                download.await()  // Wait for download to complete
                feedPost.uuid?.let {
                    viewModel.gameStorage.setFavorite(it, true)
                }
                viewModel.sharedPrefs.addPreloadedGameId(feedPost.uuid!!)
            }
            viewModel.sharedPrefs.getPreferences().edit().putBoolean("PRELOAD_DONE", true).apply()
        } catch (e: Exception) {
            viewModel.sharedPrefs.getPreferences().edit().putBoolean("PRELOAD_DONE", false).apply()
        }
    }
}
