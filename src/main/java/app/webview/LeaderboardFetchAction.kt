/*
 * Requests the top three leaderboard entries for the fragment's game and tournament, and sends
 * empty strings for null ids.
 */
package app.webview

internal class LeaderboardFetchAction(
    private val fragment: GameFragment,
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            getLeaderboardViewModel().getTop3(gameId ?: "", tournamentId ?: "")
        }
    }
}
