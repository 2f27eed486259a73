/*
 * Flips the leaderboard's visibility state and, only when it becomes visible, asks the leaderboard
 * view model for the top three and the user's rank.
 */
package app.webview

import androidx.compose.runtime.MutableState

class LeaderboardToggleLambda(
    private val fragment: GameFragment,
    private val isVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isVisible.value = !isVisible.value
        if (isVisible.value) {
            val viewModel = fragment.leaderboardViewModel
            // A missing game or tournament id is sent as an empty string.
            val gameId = fragment.gameId ?: ""
            val tournamentId = fragment.tournamentId ?: ""
            viewModel.getTop3(gameId, tournamentId)
            viewModel.getUserRank(gameId, tournamentId)
        }
    }
}
