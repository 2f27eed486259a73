/*
 * Shows the load state of the next page at the end of a paged profile list. A retry action from
 * that state asks the paging items to reload.
 */
package app.challenges.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.banner.LoadStateContent
import com.syvalix.timepass.api.responses.social.UserProfile

class ErrorItemContent(private val pagingItems: LazyPagingItems<UserProfile>) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // Only loadState.append is passed, so this item reflects the next-page load, not the
        // refresh or prepend loads.
        LoadStateContent(
            modifier = Modifier.fillMaxWidth(),
            loadState = pagingItems.loadState.append,
            onRetryClick = pagingItems::retry,
        )
    }
}
