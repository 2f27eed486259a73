package app.friends.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.banner.LoadStateContent
import com.syvalix.timepass.api.responses.social.UserProfile

/**
 * Row content for the list's append footer, wired to the pager's append load state and its retry
 * action.
 */
class RetryErrorItem(
    private val viewModel: LazyPagingItems<UserProfile>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Only the append state is passed, so refresh failures are not shown by this row.
        LoadStateContent(
            modifier = Modifier.fillMaxWidth(1f),
            loadState = viewModel.loadState.append,
            onRetryClick = viewModel::retry,
        )
    }
}
