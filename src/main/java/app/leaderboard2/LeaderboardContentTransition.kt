/*
 * Picks which of two leaderboard states to show, and its retry callback, from an integer target,
 * then hands both to the shared result screen with the leaderboard background.
 */
package app.leaderboard2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.banner.showResult as ResultScreen
import app.ui.compose.UiState
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData

@Suppress("CallingComposeFunction", "UNCHECKED_CAST", "LocalVariableName", "PrivatePropertyName", "RemoveRedundantQualifierName", "FunctionName", "NAME_SHADOWING")
@Composable
fun AnimatedContentScope.LeaderboardContentTransition(
    firstList: UiState<LeaderboardData>,
    firstAction: () -> Unit,
    secondList: UiState<LeaderboardData>,
    secondAction: () -> Unit,
    targetState: Int
) {
    // A target of 0 selects the first list and action; every other value, such as 1 or -1, selects
    // the second.
    val (state: UiState<LeaderboardData>, action: () -> Unit) = if (targetState == 0) firstList to firstAction else secondList to secondAction

    ResultScreen(
        state = state,
        onRetry = action,
        background = LeaderboardDefaults.Background
    )
}
