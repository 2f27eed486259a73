/*
 * Builds the friends LazyColumn content in a fixed order. First comes an optional friend requests
 * item, then an optional header item. Next come the paged friends, or a refresh loader or empty
 * state in their place. An append loader always comes last. Each section reads the State and
 * paging objects handed in by the screen, so changes to them recompose the list.
 */
package app.friends2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import app.banner.LoadStateContent
import com.syvalix.timepass.api.responses.social.UserProfile
import com.syvalix.timepass.api.responses.social.requests.FriendRequestData
import app.friends.FriendStatus
import app.ui.compose.UiState

class FriendsListContent(
    val showRequests: Boolean,
    val friendsPaging: LazyPagingItems<UserProfile>,
    val viewModel: FriendsFragment,
    val friendRequests: State<UiState<Pair<List<FriendRequestData>, Int>>?>,
    val friendStatuses: State<Map<String, FriendStatus>>,
    val pendingCount: State<Int>,
    val onlineFriendsPaging: LazyPagingItems<UserProfile>,
    val searchQuery: State<String>,
    val selectedFriend: MutableState<Pair<UserProfile, FriendStatus>?>
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        scope.apply {
            // The requests item is added unless showRequests is true; the screen sets it true only
            // once requests have loaded with a count of zero.
            if (!showRequests) {
                item(key = "friends-requests") {
                    FriendRequestsItem(
                        screen = viewModel,
                        requestsState = friendRequests,
                        friendsState = friendStatuses
                    )(this)
                }
            }
        }
        // This item depends on the pendingCount value, which is passed as onlineCount; a count of
        // zero drops the item.
        if (pendingCount.value != 0) {
            scope.item {
                OnlineFriendsHeader(
                    onlineCount = pendingCount,
                    profiles = onlineFriendsPaging,
                    screen = viewModel
                )(this)
            }
        }
        // Any refresh state other than NotLoading, whether Loading or Error, replaces the whole
        // friends list with this one loader item.
        if (friendsPaging.loadState.refresh !is LoadState.NotLoading) {
            scope.item(key = "list-refresh-loader") { RefreshItemContent(friendsPaging)(this) }
        } else if (friendsPaging.itemCount == 0) {
            scope.item { EmptyStateItem(viewModel, searchQuery)(this) }
        } else {
            val indexedItemContentMapper = FriendsListItemsContent(
                viewModel = friendsPaging,
                statusMap = friendStatuses,
                fragment = viewModel,
                friendStatusState = selectedFriend
            )
            scope.stickyHeader(
                key = "friends-header",
                content = FriendsComposables.stickyHeader
            )
            // Item keys come from UserProfileIdSelector through itemKey, so rows keep their
            // identity and state when pages shift.
            scope.items(
                count = friendsPaging.itemCount,
                key = friendsPaging.itemKey(UserProfileIdSelector()),
                itemContent = { indexedItemContentMapper(this, it) }
            )
        }
        // This item is added in every branch, so the append load state and its retry show below
        // the list even during a refresh or when the list is empty.
        scope.item(key = "list-append-loader") {
            LoadStateContent(loadState = friendsPaging.loadState.append, onRetryClick = friendsPaging::retry)
        }
    }
}
