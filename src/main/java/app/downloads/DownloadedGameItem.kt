package app.downloads

import app.compose.modifier.l1_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.download.DownloadItem
import app.download.DownloadState
import com.google.android.gms.internal.play_billing.a2_2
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
        // itemIndex must be below games.size; the list is read by position, so it must be the same
        // list the builder passed as count.
        val game = games[itemIndex]
        val startOffset by a2_2.m(viewModel.startOffsetFlow(game), currentComposer)
        val property = game.property
        // A game with no property, or a property with no name, throws here and aborts composition
        // of this row.
        val title = property?.name!!

        // Every row is drawn as Completed, since this list holds only downloaded games; the tapped
        // state is passed back with the game.
        DownloadItem(
            modifier = l1_2.a(lazyScope, Modifier),
            startOffset = startOffset,
            title = title,
            thumbnail = property.thumbnail,
            onItemClick = { state -> onGameClick(game, state) },
            state = DownloadState.Completed,
            onDeleteClick = { onDeleteClick(game) },
        )
    }
}
