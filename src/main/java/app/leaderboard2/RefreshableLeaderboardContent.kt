package app.leaderboard2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.banner.LoadStateContent
import app.theme.tokens.LocalTimepassColors
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData

/**
 * Shows the refresh load state of the paged leaderboard; retrying refreshes it.
 */
fun RefreshableLeaderboardContent(
    viewModel: LazyPagingItems<LeaderboardData>
): @Composable LazyGridItemScope.() -> Unit = {
    val colors = LocalTimepassColors.current
    LoadStateContent(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background),
        loadState = viewModel.loadState.refresh,
        onRetryClick = viewModel::refresh
    )
}
