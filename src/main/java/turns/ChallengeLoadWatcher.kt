/*
 * Scrolls the challenge list back to its first item while the pager reports a refresh in progress,
 * so it must run from a coroutine.
 */
package turns

import androidx.compose.foundation.lazy.LazyListState
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.syvalix.timepass.api.responses.challenges.Challenge

suspend fun ChallengeLoadWatcher(pager: LazyPagingItems<Challenge>, listState: LazyListState) {
    if (pager.loadState.refresh is LoadState.Loading) {
        listState.scrollToItem(0)
    }
}
