/*
 * Runs as a long-lived effect: invoke keeps collecting until its coroutine is cancelled.
 * snapshotFlow emits again only when the pair of pending count and shown requests changes, and
 * separators are not counted as shown. With 3 pending, 0 shown, an answer recorded and refresh
 * NotLoading, one refresh starts; while it loads, refresh is not NotLoading, so no second refresh
 * follows.
 */
package app.di.fragment

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.ui.sectionheader.ListItem
import com.syvalix.timepass.api.responses.social.requests.FriendRequestData

/**
 * When every request shown has been answered but the count says more are pending, the next batch
 * is loaded, so the list is never empty while requests remain (the Friends tab's strip does the
 * same in FriendsViewModel).
 */
internal class RequestCountEffectFactory(
    private val count: State<Int>,
    private val requests: LazyPagingItems<ListItem<FriendRequestData>>,
    private val fragment: FriendRequestsFragment,
) {
    suspend operator fun invoke() {
        // Only after an answer on this screen: before the first page arrives nothing is shown
        // either, and a refresh then would restart the load that is under way, again and again.
        snapshotFlow { count.value to requests.itemSnapshotList.count { it is ListItem.Data } }.collect { (pending, shown) ->
            val answered = fragment.requestsViewModel.friendStatuses.value.isNotEmpty()
            if (answered && pending > 0 && shown == 0 && requests.loadState.refresh is LoadState.NotLoading) {
                requests.refresh()
            }
        }
    }
}
