package ui.leaderboard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.banner.LoadStateContent
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData

/**
 * Load state item at the bottom of the list, shown with a retry action.
 */
class ErrorItem(
    val pagingItems: LazyPagingItems<LeaderboardData>
) {

    @Composable
    operator fun invoke() {
        // Shows the append load state of the paging items, with retry bound to those same items.
        LoadStateContent(
            modifier = Modifier.fillMaxWidth(),
            loadState = pagingItems.loadState.append,
            onRetryClick = RetryFunction(pagingItems),
        )
    }
}
