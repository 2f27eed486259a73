/*
 * Draws one row of a paged leaderboard by position and does nothing while that position is still a
 * placeholder. It takes a digit width from maxRank and flags the row whose socialId equals
 * currentUuid. It then picks one of two renderLeaderboardItem calls: a plain one when rankIndex
 * cannot cover this position, or one that also passes a coin count for this position and the
 * highlightEnabled flag.
 */
package ui.leaderboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.leaderboard2.renderLeaderboardItem
import androidx.paging.compose.LazyPagingItems
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData

class LeaderboardItemsLambda(
    private val leaderboardState: LazyPagingItems<LeaderboardData>,
    private val rankIndex: Map<String, Int>?,
    private val modifier: Modifier
    , private val maxRank: Int
    , private val currentUuid: String
    , private val highlightEnabled: Boolean
    , private val onItemClick: (String) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Indexing LazyPagingItems returns null for a placeholder and records the access, which
        // lets the pager load further pages.
        val item = leaderboardState[index]
        if (item != null) {
            // This is the number of digits in maxRank, passed as the width argument; for example,
            // 1500 gives 4 and 99 gives 2.
            val districtInt = maxRank.toString().length
            val isTrueOfProperty = item.socialId == currentUuid
            // The plain branch runs when the map is null or empty, or has no more entries than
            // index. With 3 entries, index 3 and above take it. Only the map size is checked, not
            // whether this position's key exists.
            if (rankIndex == null || rankIndex.isEmpty() || rankIndex.size <= index) {
                // Keyed on the callback and socialId, so the same click lambda is kept across
                // recompositions of this row.
                val stableCallback = remember(
                    onItemClick,
                    item.socialId
                ) {
                    { onItemClick(item.socialId) }
                }
                renderLeaderboardItem(
                    modifier,
                    item.rank,
                    districtInt,
                    item.socialId,
                    item.score,
                    item.avatar,
                    item.activePlanName.orEmpty(),
                    isTrueOfProperty,
                    onUserClick = stableCallback
                )
            } else {
                // rankIndex is keyed by the 1-based position in the list
                val selectionState = rankIndex[(index + 1).toString()] ?: 0
                val stableCallback = remember(
                    onItemClick,
                    item.socialId
                ) {
                    { onItemClick(item.socialId) }
                }

                // A position with no key in the map gets 0 coins; for example, index 0 looks up
                // "1".
                renderLeaderboardItem(
                    modifier,
                    item.rank,
                    districtInt,
                    item.socialId,
                    item.score,
                    item.avatar,
                    item.activePlanName.orEmpty(),
                    isTrueOfProperty,
                    coins = selectionState,
                    isCurrent = highlightEnabled,
                    onUserClick = stableCallback
                )
            }
        }
    }
}
