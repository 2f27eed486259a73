package app.invitefriends

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.banner.LoadStateContent
import com.syvalix.timepass.api.responses.social.UserProfile

/**
 * Item for a paged list that shows the first page's load state and offers a retry.
 */
class RefreshItemContent(
    private val viewModel: LazyPagingItems<UserProfile>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        LoadStateContent(
            modifier = Modifier.fillMaxWidth(),
            loadState = viewModel.loadState.refresh,
            onRetryClick = viewModel::refresh
        )
    }
}
