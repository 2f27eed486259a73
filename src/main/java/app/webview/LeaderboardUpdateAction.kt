/*
 * Requests the user's leaderboard rank for the fragment's game and tournament, and sends null ids
 * as empty strings.
 */
package app.webview

internal class LeaderboardUpdateAction(private val fragment: GameFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            getLeaderboardViewModel().getUserRank(gameId ?: "", tournamentId ?: "")
        }
    }
}
