/*
 * Shows the refresh load state of the paged search results as a full-width item, using the
 * alternate loading placeholders while loading.
 */
package app.friends.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.banner.LoadStateContent
import com.syvalix.timepass.api.responses.social.UserProfile

/**
 * Load state item of the search results, retrying by refreshing the pager.
 */
@Composable
internal fun LazyItemScope.FriendsListItemContent(
    friendsPager: LazyPagingItems<UserProfile>,
) {
    // Only the refresh state is passed, so append failures never reach this item, and retry
    // refreshes the whole pager.
    LoadStateContent(
        modifier = Modifier.fillMaxWidth(1f),
        loadState = friendsPager.loadState.refresh,
        loadingStateLambda = FriendsSearchComposables.loadingPlaceholdersAltContent,
        onRetryClick = { friendsPager.refresh() },
    )
}
