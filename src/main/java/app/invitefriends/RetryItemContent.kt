package app.invitefriends

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.banner.LoadStateContent
import com.syvalix.timepass.api.responses.social.UserProfile

/**
 * The footer of the contacts on the app: the next page's load state, with a retry.
 */
data class RetryItemContent(
    val pager: LazyPagingItems<UserProfile>,
) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        LoadStateContent(
            modifier = Modifier.fillMaxWidth(1f),
            loadState = pager.loadState.append,
            onRetryClick = pager::retry,
        )
    }
}
