/*
 * Builds a lazy-list item that always renders the loading state with placeholder rows, whatever
 * the list's real load state. Its retry action calls refresh on the given paging items.
 */
package app.challenges.ui

import com.syvalix.timepass.api.responses.social.UserProfile
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.banner.LoadStateContent
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

fun RefreshItem(viewModel: LazyPagingItems<UserProfile>): @Composable LazyItemScope.() -> Unit = {
    LoadStateContent(
        modifier = Modifier.fillMaxWidth(),
        loadState = LoadState.Loading,
        loadingStateLambda = ComposeLambdas.skeletonLoadingAlt,
        onRetryClick = RefreshAction(viewModel),
    )
}
