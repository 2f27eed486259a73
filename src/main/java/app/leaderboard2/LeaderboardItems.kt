/*
 * Renders one row of the paged leaderboard for a given index. It highlights the row whose socialId
 * equals selectedName and sends taps to onNameClick with that id.
 */
package app.leaderboard2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData

internal class LeaderboardItems(
    private val state: LazyPagingItems<LeaderboardData>,
    private val modifier: Modifier,
    private val rank: Int,
    private val selectedName: String,
    private val onNameClick: (String) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Reading through state.get tells the pager which index is on screen. A null placeholder
        // renders nothing.
        state.get(index)?.let { item ->
            val rankWidth = rank.toString().length
            val socialId = item.socialId
            renderLeaderboardItem(
                rank = item.rank,
                digits = rankWidth,
                name = socialId,
                subtitle = item.activePlanName.orEmpty(),
                points = item.score,
                avatar = item.avatar,
                hasBorder = selectedName == socialId,
                modifier = modifier,
                onUserClick = remember(onNameClick, socialId) {
                    { onNameClick(socialId) }
                },
            )
        }
    }
}
