/*
 * Renders one paged leaderboard entry, marks it as current when its social id equals the given
 * name, and wires its click to report that id.
 */
package app.leaderboard2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData

@Suppress("UNCHECKED_CAST", "LocalVariableName", "PrivatePropertyName", "RemoveRedundantQualifierName", "FunctionName", "NAME_SHADOWING")
@Composable
fun LazyItemScope.LeaderboardItemsContent(
    index: Int,
    entries: LazyPagingItems<LeaderboardData>,
    rank: Int,
    currentName: String,
    onNameClick: (String) -> Unit
) {
    // Paged items can be null while their page is still loading, and such slots render nothing.
    val item = entries[index] ?: return
    // The zero-pad width comes from the passed rank's digit count; for example, 120 gives 3.
    val digits = rank.toString().length
    val socialId = item.socialId
    val isCurrent = socialId == currentName
    // Keyed on the callback and the id, so the same handler object is reused across recompositions
    // until either one changes.
    val nameClick = remember(onNameClick, socialId) {
        NameClickHandler(socialId, onNameClick)
    }
    renderLeaderboardItem(
        rank = item.rank,
        digits = digits,
        name = socialId,
        points = item.score,
        avatar = item.avatar,
        subtitle = item.activePlanName.orEmpty(),
        hasBorder = isCurrent,
        onUserClick = nameClick
    )
}
