/*
 * Draws a full-width load-state panel with the shared loading placeholders, and its retry action
 * refreshes the paging items.
 */
package app.friends.search

import com.syvalix.timepass.api.responses.social.UserProfile
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.banner.LoadStateContent

class RefreshItem(
    private val pager: LazyPagingItems<UserProfile>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The state passed is always LoadState.Loading, so this item shows only the loading
        // placeholder content; retry refreshes the whole pager.
        LoadStateContent(
            modifier = Modifier.fillMaxWidth(),
            loadState = LoadState.Loading,
            loadingStateLambda = FriendsSearchComposables.loadingPlaceholdersContent,
            onRetryClick = RefreshReference(
                this.pager
            )
        )
    }
}
