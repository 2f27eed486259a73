/*
 * Shows, as a list item, the load state of the paging list's refresh, and wires retry to refresh
 * the same paged items. Append and prepend states are not passed, so only the refresh status
 * appears here.
 */
package ui.leaderboard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.banner.LoadStateContent
import androidx.paging.compose.LazyPagingItems
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData

class LeaderboardErrorLambda(
    private val viewModel: LazyPagingItems<LeaderboardData>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val contentModifier = Modifier.fillMaxWidth(1.0f)
        // fillParentMaxWidth stretches the item to the width of the parent lazy list.
        LoadStateContent(
            contentModifier.fillParentMaxWidth(),
            viewModel.loadState.refresh,
            onRetryClick = viewModel::refresh
        )
    }
}
