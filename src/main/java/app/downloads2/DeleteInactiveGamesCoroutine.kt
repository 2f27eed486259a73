package app.downloads2

import android.util.Log
import com.syvalix.timepass.app.ui.fragment.downloadManager.DownloadsViewModel
import app.files.getGameDir

/**
 * Removes local copies of games the server reports as inactive.
 */
class DeleteInactiveGamesCoroutine(
    private val viewModel: DownloadsViewModel
) {
    suspend fun run() {
        try {
            val response = viewModel.apiService.getInactiveGames()
            // A null data field throws here. The catch below logs it and nothing is deleted.
            val inactiveGamePathList = response.body()!!.data

            // For all the games in our inactiveGameList
            // First check if their game dir exists on users device
            // If it does exist then delete this game from users device
            inactiveGamePathList.uuid.forEach {
                // Only games whose folder exists are deleted, so ids with no local copy are
                // skipped.
                if(getGameDir(viewModel.context, it).exists())
                    viewModel.deleteGame(it)
            }

        } catch(e: Exception) {
            Log.e("Downloads", "deleteInactiveGames: ", e)
        }
    }

}
