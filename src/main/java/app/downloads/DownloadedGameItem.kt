/*
 * Draws one row of the downloaded-games list: it picks the game by index, collects its size from
 * the view model, and hands the title, thumbnail and callbacks to DownloadItem with the state
 * fixed to Completed.
 */
package app.downloads

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.download.DownloadItem
import app.download.DownloadState
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.app.ui.fragment.downloadManager.DownloadsViewModel

internal class DownloadedGameItem(
    private val games: List<Game>,
    private val viewModel: DownloadsViewModel,
    private val onGameClick: (Game, DownloadState) -> Unit,
    private val onDeleteClick: (Game) -> Unit,
) {
    @Composable
    operator fun invoke(lazyScope: LazyItemScope, itemIndex: Int) {
        val game = games[itemIndex]
        // Collecting as state recomposes this row whenever the view model emits a new size.
        val size by viewModel.downloadSize(game).collectAsState()
        val property = game.property
        // A game without a property or a name throws here, so every listed game must have both.
        val title = property?.name!!

        DownloadItem(
            modifier = with(lazyScope) { Modifier.animateItem() },
            size = size,
            title = title,
            thumbnail = property.thumbnail,
            onClick = { state -> onGameClick(game, state) },
            state = DownloadState.Completed,
            onDelete = { onDeleteClick(game) },
        )
    }
}
