/*
 * Shows the refresh load state of the paged leaderboard at full width. Its retry action starts a
 * full refresh.
 */
package app.leaderboard2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.banner.LoadStateContent
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData

internal class RefreshButtonItem(
    private val state: LazyPagingItems<LeaderboardData>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        LoadStateContent(
            loadState = state.loadState.refresh,
            onRetryClick = state::refresh,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
