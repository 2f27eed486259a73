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
import fileutils.getVersionDir
import fileutils.getZipFile
import fileutils.unzip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import svg.coroutines.SvgRepository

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

    /** The games stored for offline play, in the app's language. */
    val offlineGames: Flow<List<Game>> = gameStorage.getOfflineGames(sharedPrefs.getLanguage())

    /** Downloads [game] for offline play (StartDownloadAction), showing its state as it goes. */
    fun startDownload(game: Game) {
        viewModelScope.launch { StartDownloadAction(this@DownloadsViewModel, game.uuid!!)() }
    }

    /**
     * Fetches [game]'s archive and unpacks it into the game's version folder, where the game screen
     * plays it from; the state shows the progress, then Completed, or Failed when either step fails.
     */
    fun enqueueDownload(game: Game): Job = viewModelScope.launch(Dispatchers.IO) {
        val uuid = game.uuid!!
        val app = context as MainApplication
        val zip = app.getZipFile(uuid)
        val fetched = downloadFile(zip, game.archiveUrl!!) { read, total, _ ->
            val progress = if (total > 0) read.toFloat() / total else null
            downloadStates.updateMap { it[uuid] = DownloadState.InProgress(progress, "Downloading…") }
        }
        val dir = app.getVersionDir(uuid, game.version!!)
        val unpacked = fetched && unzip(dir.path, zip.path)
        zip.delete()
        if (unpacked) downloadSizes.updateMap { it[uuid] = directorySize(dir) }
        downloadStates.updateMap { it[uuid] = if (unpacked) DownloadState.Completed else DownloadState.Failed }
    }

    /** The size on disk of [game]'s files, null while it has none. */
    fun downloadSize(game: Game): StateFlow<Long?> =
        DownloadSizeFlow(downloadSizes, game.uuid!!).stateIn(viewModelScope, SharingStarted.Eagerly, downloadSizes.value[game.uuid])
}
