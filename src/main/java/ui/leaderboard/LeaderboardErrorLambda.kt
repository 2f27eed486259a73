package ui.leaderboard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.modifier.Http2Utils
import app.banner.LoadStateContent
import app.pager.ChallengeListPager
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData

/**
 * Lazy list item that shows the pager's refresh load state.
 */
class LeaderboardErrorLambda(
    private val viewModel: ChallengeListPager<LeaderboardData>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val contentModifier = Modifier.fillMaxWidth(1.0f)
        // Retry calls refresh on the same pager, so the load state shown here is the one retried.
        LoadStateContent(
            Http2Utils.applyModifier(this@invoke, contentModifier),
            viewModel.loadState.refresh,
            onRetry = viewModel::refresh
        )
    }
}
