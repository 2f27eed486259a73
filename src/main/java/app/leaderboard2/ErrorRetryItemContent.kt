/*
 * Renders the append load state of the leaderboard paging list as a full-width grid item on the
 * theme background, and wires its retry action back to the same paging items.
 */
package app.leaderboard2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.paging.compose.LazyPagingItems
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData
import app.banner.LoadStateContent
import app.theme.tokens.AppTheme

class ErrorRetryItemContent(private val viewModel: LazyPagingItems<LeaderboardData>) :
    @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyGridItemScope) {
        // Only the append state is passed, so this item reflects loading or errors at the end of
        // the list and not the initial refresh. The retry callback calls retry on the same
        // LazyPagingItems, which re-attempts the failed load.
        LoadStateContent(
            modifier = Modifier
                .fillMaxWidth(1f)
                .background(
                    color = AppTheme.LocalColorScheme.current.background,
                    shape = RectangleShape
                ),
            loadState = viewModel.loadState.append,
            onRetryClick = RetryFunctionReference(viewModel)
        )
    }
}
