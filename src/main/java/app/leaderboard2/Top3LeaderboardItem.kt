/*
 * Thin wrappers over renderLeaderboardItem that fix the arguments each kind of row needs: no
 * subtitle, a rank column one digit wide, and no click action. The top-three row passes no avatar,
 * while the user's row passes its own avatar and uses showRankChip as the border flag.
 */
package app.leaderboard2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData

/**
 * The rows of the in-game leaderboard sheet (InGameLeaderboardSheet), drawn as the leaderboards'
 * row card (renderLeaderboardItem). Its lazy list tells top-3 rows apart by this content type.
 */
object LeaderboardListItem {
    /**
     * In a lazy list, rows that share a content type can reuse each other's compositions.
     */
    const val top3Type = "top3"
}

/** One of the game's three best players: place, name and score. */
@Composable
fun top3LeaderboardItem(modifier: Modifier, rank: Int, userName: String, score: Long) {
    renderLeaderboardItem(modifier = modifier, rank = rank, digits = 1, name = userName, points = score,
        avatar = "", subtitle = "", onUserClick = {})
}

/** The player's own place under the top three, with the "you" pill when [showRankChip]. */
@Composable
fun userRankItem(userRank: LeaderboardData, showRankChip: Boolean, modifier: Modifier) {
    // digits is fixed at 1 whatever the rank, whereas LeaderboardContent works it out from the
    // user count.
    renderLeaderboardItem(modifier = modifier, rank = userRank.rank, digits = 1, name = userRank.socialId,
        points = userRank.score, avatar = userRank.avatar, subtitle = "", hasBorder = showRankChip, onUserClick = {})
}
