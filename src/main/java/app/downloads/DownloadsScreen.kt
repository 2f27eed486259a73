/*
 * Renders the paged list of offline games, with an offline banner above it that animates in and
 * out. The LazyColumn shows a refresh loader or an empty message first, then one DownloadItem per
 * loaded game, then an append loader. Each row looks up its download state by the game's uuid in
 * downloadStates. Row actions go back to the caller's callbacks with the row's Game.
 */
package app.downloads

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import app.download.DownloadItem
import app.download.DownloadState
import app.banner.LoadStateContent
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.app.ui.fragment.downloadManager.DownloadsViewModel
import app.theme.tokens.AppTheme

/**
 * onItemClick receives the state reported by DownloadItem's click. onDownloadClick serves both the
 * download and the retry actions.
 */
@Composable
fun AllGamesTab(
    modifier: Modifier = Modifier,
    isActive: Boolean,
    viewModel: DownloadsViewModel,
    allOfflineGamesPagingItems: LazyPagingItems<Game>,
    downloadStates: Map<String, DownloadState>,
    onItemClick: (Game, DownloadState) -> Unit,
    onDeleteClick: (Game) -> Unit,
    onDownloadClick: (Game) -> Unit,
) {
    Column {
        // The banner is shown while isActive is true.
        AnimatedVisibility(
            visible = isActive,
            content = DownloadsConstants.offlineMessage,
        )

        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .background(AppTheme.colors.background),
            contentPadding = PaddingValues(10.dp),
            verticalArrangement = when {
                // With one or more items, rows are spaced 10dp apart. With 0 items, the single
                // loader or empty message is centred vertically instead of sitting at the top.
                allOfflineGamesPagingItems.itemCount > 0 -> Arrangement.spacedBy(10.dp)
                else -> Arrangement.Center
            },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A refresh that is Loading or Error replaces the empty message. So with 0 items
            // during a refresh, only the loader is shown, never "no downloads".
            if (allOfflineGamesPagingItems.loadState.refresh !is LoadState.NotLoading) {
                // The fixed string key must stay distinct from game uuids, which key the rows
                // below.
                item(key = "list-refresh-loader") {
                    // Retry calls refresh, which reloads the list from the start.
                    LoadStateContent(
                        loadState = allOfflineGamesPagingItems.loadState.refresh,
                        onRetryClick = allOfflineGamesPagingItems::refresh,
                    )
                }
            } else {
                // Loading has finished without any items
                if (allOfflineGamesPagingItems.itemCount == 0) {
                    // Added without a key, so Compose uses its default key for this position.
                    item(content = DownloadsConstants.noDownloadsMessage)
                }
            }

            // Rows are keyed by uuid through GameIdSelector, which throws if a loaded game has a
            // null uuid. Reading an index with paging items also triggers loading of further
            // pages.
            items(
                key = allOfflineGamesPagingItems.itemKey(GameIdSelector),
                count = allOfflineGamesPagingItems.itemCount,
                itemContent = { index ->
                    val game = allOfflineGamesPagingItems[index]
                    if (game != null) {
                        // A game with no entry in the map is shown as Idle. For example, an empty
                        // map makes every row Idle.
                        val downloadState =
                            downloadStates[game.uuid!!] ?: DownloadState.Idle
                        // Both name and property are asserted non-null below, so a game
                        // missing either throws during composition.
                        val title = game.property?.name

                        // The size comes from collecting the StateFlow returned by downloadSize,
                        // so the row recomposes when that value changes.
                        DownloadItem(
                            modifier = Modifier.heightIn(max = 100.dp),
                            state = downloadState,
                            title = title!!,
                            thumbnail = game.property!!.thumbnail,
                            size = viewModel.downloadSize(game).collectAsState().value,
                            onClick = { onItemClick(game, it) },
                            onDownload = { onDownloadClick(game) },
                            onRetry = { onDownloadClick(game) },
                            onDelete = { onDeleteClick(game) },
                        )
                    }
                },
            )

            // A footer appears only while the next page is loading or has failed. Its retry
            // re-attempts just the failed load rather than refreshing the whole list.
            if (allOfflineGamesPagingItems.loadState.append !is LoadState.NotLoading) {
                item(key = "list-append-loader") {
                    LoadStateContent(
                        loadState = allOfflineGamesPagingItems.loadState.append,
                        onRetryClick = allOfflineGamesPagingItems::retry,
                    )
                }
            }
        }
    }
}
