package app.friends.search

import com.syvalix.timepass.api.responses.social.UserProfile
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems

/**
 * List item showing the refresh state; its retry action reloads the whole pager.
 */
class RefreshItem(
    private val pager: LazyPagingItems<UserProfile>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        FriendsRefreshContent(
            modifier = Modifier.fillMaxWidth(),
            state = w8.j0_2.b_2.b,
            content = FriendsSearchComposables.refreshContent,
            onRetry = RefreshReference(
                this.pager
            )
        )
    }
}
