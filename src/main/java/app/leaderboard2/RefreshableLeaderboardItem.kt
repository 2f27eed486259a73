/*
 * Shows the paging list's refresh load state as one full-width lazy-list item, whose retry calls
 * refresh on the same paging items.
 */
package app.leaderboard2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems as ChallengeListPager
import app.banner.LoadStateContent
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData

/**
 * The opt-in covers animateItemPlacement. Only the refresh state is passed, so append loading is
 * not shown here.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.RefreshableLeaderboardItem(leaderboardState: ChallengeListPager<LeaderboardData>) {
    LoadStateContent(
        modifier = Modifier.fillMaxWidth(fraction = 1f).animateItemPlacement(),
        loadState = leaderboardState.loadState.refresh,
        onRetryClick = leaderboardState::refresh,
    )
}
