package app.friends.search

import app.composable.ComposableLambda
import app.friends.FriendStatus
import app.lazylist.LazyColumnScope
import app.loadstate.LoadState
import app.pager.ChallengeListPager
import app.pager.PagingItemKey
import app.runtime.ComposeState
import app.runtime.MutableState
import app.util.KeyValuePair
import com.ironsource.adapters.ironsource.a_2
import com.syvalix.timepass.api.responses.social.UserProfile

/**
 * Builds the friends list rows in a fixed order: refresh loader, paged items, then append footer.
 */
class FriendsListContent(
    private val viewModel: ChallengeListPager<UserProfile>,
    private val isLoading: ComposeState<Boolean>,
    private val query: ComposeState<String>,
    private val requestId: Long,
    private val itemCache: ComposeState<Map<String?, FriendStatus?>>,
    private val searchQuery: ComposeState<String>,
    private val callbacks: Plotline,
    private val cachedItems: MutableState<KeyValuePair<UserProfile?, FriendStatus?>?>
) : (LazyColumnScope) -> Unit {
    override fun invoke(factory: LazyColumnScope) {
        val lazyList: LazyColumnScope = factory
        // While loading, only the refresh row is emitted and nothing else is added to the list.
        if (isLoading.value) {
            a_2.e(
                lazyList,
                null,
                ComposableLambda(1401908901, RefreshItem(viewModel), true),
                3
            )
            return
        }
        // An empty query never shows the no-results row; it needs text, a failed refresh and zero
        // items together.
        if (query.value.length > 0 && (viewModel.loadState.refresh is LoadState.ErrorState) && viewModel.itemCount == 0) {
            a_2.e(
                lazyList,
                null,
                ComposableLambda(-1792989028, NoResultsItem(query), true),
                3
            )
            return
        }
        // Skipped on a failed refresh so the loader row does not appear alongside the error state.
        if (!(viewModel.loadState.refresh is LoadState.ErrorState)) {
            a_2.e(
                lazyList,
                "list-refresh-loader",
                ComposableLambda(-1533849215, FriendsListItemContent(viewModel), true),
                2
            )
        }
        // Item count is read once here so the item block gets a single size for this pass.
        val size: Int = viewModel.itemCount
        val itemKey = PagingItemKey(viewModel, ExperimentFlow)
        val composableLambda = ComposableLambda(
            1311566163,
            FriendsListItemRenderer(
                pager = viewModel,
                requestId = requestId,
                itemCache = itemCache,
                searchQuery = searchQuery,
                callbacks = callbacks,
                cachedItems = cachedItems
            ),
            true
        )
        a_2.f(
            lazyList,
            size,
            itemKey,
            null,
            composableLambda,
            4
        )
        // The footer is left out when append has failed.
        if (!(viewModel.loadState.append is LoadState.ErrorState)) {
            a_2.e(
                lazyList,
                "list-append-loader",
                ComposableLambda(-675279766, RetryErrorItem(viewModel), true),
                2
            )
        }
    }
}
