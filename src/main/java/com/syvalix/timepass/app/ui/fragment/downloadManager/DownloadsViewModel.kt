/*
 * Runs game downloads and tracks them for the downloads screen. enqueueDownload fetches a game's
 * archive on the IO dispatcher and publishes InProgress states into downloadStates. It then
 * unpacks the archive into the version folder and deletes it; on success it records the size and
 * adds the uuid to the stored preloaded ids. That new preloadedGameIds value makes offlineGames
 * query the repository again. deleteGame reverses this: it removes the folder, the repository
 * entry and the size and state entries, then reloads the ids. downloadGame wraps enqueueDownload
 * for callers that wait, and downloadSize follows one game's entry in downloadSizes.
 */
package com.syvalix.timepass.app.ui.fragment.downloadManager

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.TimepassApiService
import app.download.DownloadState
import app.downloads2.DownloadSizeFlow
import app.preferences.SharedPrefsService
import app.storage3.GameStorage
import com.syvalix.timepass.api.models.Game
import app.downloads2.StartDownloadAction
import app.ui.compose.updateMap
import com.syvalix.timepass.MainApplication
import fileutils.directorySize
import fileutils.downloadFile
import fileutils.getGameDir
import fileutils.getVersionDir
import fileutils.getZipFile
import fileutils.unzip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import svg.coroutines.SvgRepository
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * The downloads screen's state, shared with the activity: each game's download state by uuid,
 * the games stored for offline play, and each downloaded game's size on disk.
 */
class DownloadsViewModel(
    val context: Application,
    val apiService: TimepassApiService,
    val gameStorage: GameStorage,
    val repository: SvgRepository,
    val sharedPrefs: SharedPrefsService,
) : ViewModel() {

    /** Download states by game uuid; a game missing here is Idle. */
    val downloadStates = MutableStateFlow<Map<String, DownloadState>>(emptyMap())

    /** Bytes on disk by game uuid, for the games whose files are stored. */
    val downloadSizes = MutableStateFlow<Map<String, Long>>(emptyMap())

    /**
     * The ids of the downloaded games (SharedPrefsService's PRELOADED_GAME_IDS), set again as a
     * download ends or a game is deleted.
     */
    val preloadedGameIds = MutableStateFlow(sharedPrefs.getPreloadedGameIds())

    /**
     * The games that play offline, in the app's language: the downloaded ones, then those stored
     * for offline play (SvgRepository.fetchAllOfflineGames), read again as the downloads change.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val offlineGames: Flow<List<Game>> = preloadedGameIds.flatMapLatest { repository.fetchAllOfflineGames(sharedPrefs.getLanguage()) }

    /** Whether each meme game deleted from its sheet is gone from the server, by id (DeleteDorreRaAction). */
    val deleteStates = MutableStateFlow<Map<String, Boolean>>(emptyMap())

    /** [deleteStates] under the name the delete sheet reads them by. */
    val downloadsFlow: StateFlow<Map<String, Boolean>> = deleteStates

    /** The repository under the name the meme game's delete calls it by. */
    val svgRepository: SvgRepository get() = repository

    /** Downloads [game] for offline play (StartDownloadAction), showing its state as it goes. */
    fun startDownload(game: Game) {
        // The action is built with this view model and the uuid and then invoked inside
        // viewModelScope, so it is cancelled when the view model is cleared; a game without a uuid
        // makes the launched coroutine throw.
        viewModelScope.launch { StartDownloadAction(this@DownloadsViewModel, game.uuid!!)() }
    }

    /**
     * Fetches [game]'s archive and unpacks it into the game's version folder, where the game screen
     * plays it from; the state shows the progress, then Completed, or Failed when either step fails.
     */
    fun enqueueDownload(game: Game): Job = viewModelScope.launch(Dispatchers.IO) {
        // uuid, version and archiveUrl must all be non-null, or a !! throws inside the job;
        // downloadGame checks all three before calling this.
        val uuid = game.uuid!!
        val app = context as MainApplication
        val zip = app.getZipFile(uuid)
        // With a known total, the progress is the fraction read: 2,500,000 of 10,000,000 bytes
        // gives 0.25. A total of 0 or less gives a null progress.
        val fetched = downloadFile(zip, game.archiveUrl!!) { read, total, _ ->
            val progress = if (total > 0) read.toFloat() / total else null
            downloadStates.updateMap { it[uuid] = DownloadState.InProgress(progress, "Downloading…") }
        }
        val dir = app.getVersionDir(uuid, game.version!!)
        // && short-circuits, so unzip runs only after a successful fetch; unpacked is false after
        // either failure.
        val unpacked = fetched && unzip(dir.path, zip.path)
        // The archive is deleted whatever the outcome, so only the unpacked folder is left on
        // disk.
        zip.delete()
        if (unpacked) {
            downloadSizes.updateMap { it[uuid] = directorySize(dir) }
            // A finished download is one of the downloaded games (as the preloaded ones are). Downloads
            // finish side by side: the stored set is read and written again under one lock, so that
            // none of them is lost.
            synchronized(sharedPrefs) {
                sharedPrefs.addPreloadedGameId(uuid)
                // The set is read back from storage instead of adding uuid to the current value,
                // so the flow matches what was saved; the new value makes offlineGames fetch
                // again.
                preloadedGameIds.value = sharedPrefs.getPreloadedGameIds()
            }
        }
        // Written last, after the size and ids, so a game that shows Completed already has its
        // size in downloadSizes.
        downloadStates.updateMap { it[uuid] = if (unpacked) DownloadState.Completed else DownloadState.Failed }
    }

    /** The delete sheet's Delete: [deleteGame] on the IO dispatcher. */
    fun removeGame(gameId: String) {
        // Runs in viewModelScope, so a delete still under way when the view model is cleared is
        // cancelled.
        viewModelScope.launch(Dispatchers.IO) { deleteGame(gameId) }
    }

    /**
     * Deletes [gameId]'s files and takes it off the downloaded games (SvgRepository.deleteGame);
     * the All tab offers its download again.
     */
    suspend fun deleteGame(gameId: String) {
        (context as MainApplication).getGameDir(gameId).deleteRecursively()
        // The files go first and the repository entry second, so a failure here leaves no files
        // behind for a game that is still listed.
        repository.deleteGame(gameId)
        downloadSizes.updateMap { it.remove(gameId) }
        downloadStates.updateMap { it.remove(gameId) }
        // Read after repository.deleteGame has changed the stored set, so the removal reaches
        // offlineGames.
        preloadedGameIds.value = sharedPrefs.getPreloadedGameIds()
    }

    /** The size on disk of [game]'s files, null while it has none. */
    fun downloadSize(game: Game): StateFlow<Long?> =
        DownloadSizeFlow(downloadSizes, game.uuid!!).stateIn(viewModelScope, SharingStarted.Eagerly, downloadSizes.value[game.uuid])

    // Downloads that the app starts by itself (PreloadGamesCoroutine,
    // MigrateWebViewDownloadsCoroutine), which wait for them to finish.
    /**
     * Downloads [game] as [enqueueDownload] does, for a caller that waits on it; null when the game
     * has nothing to download (no uuid, version or archive).
     */
    fun downloadGame(game: Game): Deferred<Unit>? {
        // Returning null here means the !! calls in enqueueDownload never fail for these callers.
        if (game.uuid == null || game.version == null || game.archiveUrl == null) return null
        val download = enqueueDownload(game)
        // join returns once the job ends in any way, so awaiting this never reports the outcome;
        // that is read from downloadStates.
        return viewModelScope.async { download.join() }
    }
}
