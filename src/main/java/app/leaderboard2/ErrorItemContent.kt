/*
 * Shows the append load state of the paged leaderboard list at full width, so the user can retry a
 * failed page load.
 */
package app.leaderboard2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.banner.LoadStateContent
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData

/**
 * Composable content for the bottom pagination load state.
 */
internal class ErrorItemContent(
    private val state: LazyPagingItems<LeaderboardData>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // state::retry is bound to the paged list captured at construction, so the button retries
        // that list's failed append.
        LoadStateContent(
            loadState = state.loadState.append,
            onRetryClick = state::retry,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
