package app.friends.search

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.DpSize
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import app.friends.FriendStatus
import com.syvalix.timepass.api.responses.social.UserProfile

/**
 * Builds the search results rows in a fixed order: refresh loader, paged items, then append footer.
 */
class FriendsListContent(
    private val viewModel: LazyPagingItems<UserProfile>,
    private val isLoading: State<Boolean>,
    private val query: State<String>,
    private val requestId: DpSize,
    private val itemCache: State<Map<String, FriendStatus>>,
    private val searchQuery: State<String>,
    private val callbacks: FriendsSearchFragment,
    private val cachedItems: MutableState<Pair<UserProfile, FriendStatus>?>
) : (LazyListScope) -> Unit {
    override fun invoke(factory: LazyListScope) {
        val lazyList: LazyListScope = factory
        // While loading, only the refresh row is emitted and nothing else is added to the list.
        if (isLoading.value) {
            lazyList.item(content = { RefreshItem(viewModel)(this) })
            return
        }
        // An empty query never shows the no-results row; it needs text, a refresh that is over and zero
        // items together.
        if (query.value.length > 0 && !(viewModel.loadState.refresh is LoadState.Loading) && viewModel.itemCount == 0) {
            lazyList.item(content = { NoResultsItem(query)(this) })
            return
        }
        // Skipped on a failed refresh so the loader row does not appear alongside the error state.
        if (!(viewModel.loadState.refresh is LoadState.Error)) {
            lazyList.item(key = "list-refresh-loader", content = { FriendsListItemContent(viewModel) })
        }
        // Item count is read once here so the item block gets a single size for this pass.
        val size: Int = viewModel.itemCount
        lazyList.items(size, key = viewModel.itemKey(UserIdSelector.USER_ID_SELECTOR)) { index ->
            FriendsListItemRenderer(
                index = index,
                friendsPager = viewModel,
                onGoingGamesClick = requestId,
                friendStatusMap = itemCache,
                searchQuery = searchQuery,
                fragment = callbacks,
                mutableState = cachedItems
            )
        }
        // The footer is left out while append is idle, as it would show nothing; a failed append
        // shows its retry.
        if (!(viewModel.loadState.append is LoadState.NotLoading)) {
            lazyList.item(key = "list-append-loader") { RetryErrorItem(viewModel)(this) }
        }
    }
}
