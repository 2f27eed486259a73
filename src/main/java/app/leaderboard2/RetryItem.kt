/*
 * Builds lazy-list item content that shows the paging source's append load state.
 */
package app.leaderboard2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData
import app.banner.LoadStateContent

/**
 * The retry button calls retry on the same LazyPagingItems whose load state is displayed.
 */
fun RetryItem(dataSource: LazyPagingItems<LeaderboardData>): @Composable LazyItemScope.() -> Unit = {
    LoadStateContent(
        modifier = Modifier.fillMaxWidth(),
        loadState = dataSource.loadState.append,
        onRetryClick = dataSource::retry,
    )
}
