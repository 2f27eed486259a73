package app.downloads

import androidx.compose.foundation.lazy.LazyListScope
import app.download.DownloadState
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.app.ui.fragment.downloadManager.DownloadsViewModel

internal class DownloadListBuilder(
    private val games: List<Game>,
    private val viewModel: DownloadsViewModel,
    private val onGameClick: (Game, DownloadState) -> Unit,
    private val onDeleteClick: (Game) -> Unit,
) {
    operator fun invoke(lazyScope: LazyListScope) {
        // One item renderer is built per list pass and shared by all rows, so each row reads the
        // same games list that sized the count.
        val itemContent = DownloadedGameItem(games, viewModel, onGameClick, onDeleteClick)
        // Keys use the game's uuid, so ids must be unique within the list or the lazy list rejects the
        // duplicate key.
        lazyScope.items(
            count = games.size,
            key = { index -> games[index].uuid!! },
        ) { index -> itemContent(this, index) }
    }
}
