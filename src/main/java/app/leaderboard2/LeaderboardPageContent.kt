/*
 * Shows either an animated switch between two leaderboard lists or a placeholder, depending on the
 * showRank flag.
 */
package app.leaderboard2

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose.UiState
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData

@Suppress("UNCHECKED_CAST", "LocalVariableName", "PrivatePropertyName", "RemoveRedundantQualifierName", "FunctionName", "NAME_SHADOWING")
@Composable
fun LeaderboardPageContent(
    modifier: Modifier,
    showRank: Boolean,
    rank: Int,
    onHeaderClick: () -> Unit,
    listA: UiState<LeaderboardData>,
    onAction: () -> Unit,
    listB: UiState<LeaderboardData>,
    onAlternateAction: () -> Unit,
) {
    if (showRank) {
        // Each change of rank animates to new content; a target of 0 shows listA and any other
        // value shows listB, via LeaderboardContentTransition.
        AnimatedContent(
            targetState = rank,
            modifier = modifier,
            label = ""
        ) { target ->
            LeaderboardContentTransition(listA, onAction, listB, onAlternateAction, target)
        }
    } else {
        LeaderboardPlaceholder(modifier, onHeaderClick)
    }
}
