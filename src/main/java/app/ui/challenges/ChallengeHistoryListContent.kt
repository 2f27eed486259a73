/*
 * Builds the challenge-history list. It adds a loader row while the first page loads or has
 * failed, a placeholder when a finished refresh returns no results, and then one row per paged
 * result.
 */
package app.ui.challenges

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import app.banner.LoadStateContent
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.syvalix.timepass.api.responses.challenges.ChallengeResult

class ChallengeHistoryListContent(
    private val resultState: LazyPagingItems<ChallengeResult>,
    private val pageCountState: State<Int>,
    private val onResultClick: (ChallengeResult) -> Unit,
    private val onErrorMessage: (String) -> Unit
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
        // Both Loading and Error share one row keyed "list-refresh-loader", and its retry restarts
        // the refresh. Rows already loaded still follow it.
        when (resultState.loadState.refresh) {
            is LoadState.Error, LoadState.Loading -> lazyListScope.item(
                key = "list-refresh-loader",
                content = { LoadStateContent(Modifier.fillMaxWidth(), resultState.loadState.refresh, onRetryClick = resultState::refresh) }
            )

            is LoadState.NotLoading -> Unit
        }

        if (resultState.itemCount == 0) {
            // The empty placeholder needs both zero items and a refresh that finished without
            // error. This keeps it from appearing during loading or beside the error row.
            when (resultState.loadState.refresh) {
                is LoadState.NotLoading -> {
                    lazyListScope.item(
                        content = { EmptyChallengesContent(pageCountState) }
                    )
                }

                LoadState.Loading -> Unit
                is LoadState.Error -> Unit
            }
        }

        val itemContent = ChallengeListItemContent(
            resultState = resultState,
            onResultClick = onResultClick,
            onErrorMessage = onErrorMessage
        )
        // The item count covers placeholders for unloaded pages. Those rows render nothing until
        // their page arrives.
        lazyListScope.items(count = resultState.itemCount) { index ->
            itemContent(this, index)
        }
    }
}
