/*
 * Builds the lazy list for choosing an opponent, with a sticky header and a body that depends on
 * the query. The header holds the search bar and the profile state view, whose click handlers go
 * to SearchOpponentViewModel. With an empty query the body shows paged friends. Otherwise it shows
 * paged search results, a searching indicator or a no-results item. The body reads the Paging load
 * states (refresh and append) to decide when loader or retry rows take the place of the items or
 * follow them.
 */
package app.challenges.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.social.UserProfile
import com.syvalix.timepass.app.ui.fragment.challenges.SearchOpponentViewModel
import app.ads.AnalyticsSink
import app.theme.tokens.LocalTimepassColors as LocalTimepassPalette
import app.banner.LoadStateContent as LoadStateItem
import androidx.compose.foundation.layout.fillMaxWidth
import app.banner.SearchBar
import app.ui.compose.UiState

@OptIn(ExperimentalFoundationApi::class)
class OpponentListContent(
    private val friendItems: LazyPagingItems<UserProfile>,
    private val searchItems: LazyPagingItems<UserProfile>,
    private val viewModel: SearchOpponentViewModel,
    private val userFlow: UiState<UserProfile>?,
    private val queryState: State<String>,
    private val analytics: AnalyticsSink,
    private val gameId: String,
    private val onUserClick: (UserProfile) -> Unit,
    private val delayMillis: Long,
    private val isSearching: State<Boolean>
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        // The header stays pinned while the list scrolls, and reading queryState inside it
        // recomposes the header as the text changes.
        lazyListScope.stickyHeader {
            val query = queryState.value
            Column(
                modifier = Modifier
                    .animateContentSize()
                    .clip(cardShape.copy(topStart = CornerSize(0.dp), topEnd = CornerSize(0.dp)))
                    .background(LocalTimepassPalette.current.background),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                SearchBar(
                    modifier = Modifier.fillMaxWidth(),
                    query = query,
                    onQueryChange = viewModel::setQuery,
                    onClearQuery = ClearQueryAction(viewModel),
                    placeholder = stringResource(R.string.search_opponent)
                )
                ProfileStateView(
                    state = userFlow,
                    onClick = ChallengeStrangerAction(analytics, viewModel, gameId),
                    onRetry = ChallengeStrangerRetryAction(analytics, viewModel, gameId)
                )
            }
        }
        // The query length picks the data source: 0 shows friends, and 1 or more shows search
        // results.
        val length = queryState.value.length
        if (length == 0) {
            val pagingStateNotLoading =
                friendItems.loadState.refresh is LoadState.NotLoading
            // While the friend refresh is Loading or Error, one loader row with a retry that
            // refreshes the friends takes the place of the list.
            if (!pagingStateNotLoading) {
                lazyListScope.item(key = "list-refresh-loader") {
                    LoadStateItem(Modifier.fillMaxWidth(), friendItems.loadState.refresh, onRetryClick = friendItems::refresh)
                }
            } else {
                // Friend rows are given no key, so their positions act as keys. A finished refresh
                // with 0 friends shows the search prompt banner.
                if (friendItems.itemCount > 0) {
                    lazyListScope.items(
                        count = friendItems.itemCount,
                        itemContent = { index ->
                            with(ProfileItemContent(friendItems, onUserClick, delayMillis)) { invoke(index) }
                        }
                    )
                } else {
                    lazyListScope.item(key = "no-friends-banner", content = ComposeLambdas.searchPrompt)
                }
            }
            // This row follows whatever sits above it and appears whenever loading the next page
            // of friends is in progress or has failed.
            if (!(friendItems.loadState.append is LoadState.NotLoading)) {
                lazyListScope.item(key = "list-append-loader") {
                    with(ErrorItemContent(friendItems)) { invoke() }
                }
            }
        } else {
            // While a search is in progress only the refresh item is shown, which hides any
            // earlier results.
            if (isSearching.value) {
                lazyListScope.item {
                    RefreshItem(searchItems)(this)
                }
            } else {
                // A finished refresh with 0 hits for a query such as "ab" shows NoResultsItem and
                // skips the loaders and items below.
                if (queryState.value.length > 0 && searchItems.loadState.refresh is LoadState.NotLoading
                    && searchItems.itemCount == 0
                ) {
                    lazyListScope.item {
                        NoResultsItem(queryState)(this)
                    }
                } else {
                    // The loader sits above the item rows, which are still emitted, so results
                    // already loaded can show beneath it during a refresh.
                    if (!(searchItems.loadState.refresh is LoadState.NotLoading)) {
                        lazyListScope.item(key = "list-refresh-loader") {
                            // The branches never run in the same pass, so they can share the
                            // "list-refresh-loader" key.
                            LoadStateItem(Modifier.fillMaxWidth(), searchItems.loadState.refresh, onRetryClick = searchItems::refresh)
                        }
                    }
                    // Rows are keyed by socialId. Lazy list keys must be unique, so each loaded
                    // profile needs a distinct socialId.
                    lazyListScope.items(
                        count = searchItems.itemCount,
                        key = searchItems.itemKey { it.socialId },
                        itemContent = { index ->
                            with(ProfileItemContent(searchItems, onUserClick, delayMillis)) { invoke(index) }
                        }
                    )
                    // The append retry uses retry rather than refresh, so only the failed page
                    // load runs again and the pages already loaded stay.
                    if (!(searchItems.loadState.append is LoadState.NotLoading)) {
                        lazyListScope.item(key = "list-append-loader") {
                            LoadStateItem(
                                modifier = Modifier.fillMaxWidth(),
                                loadState = searchItems.loadState.append,
                                onRetryClick = RetryMethodRef(searchItems)
                            )
                        }
                    }
                }
            }
        }
    }
}
