/*
 * Callback that forwards each invocation to the fragment's leaderboard click handler.
 */
package app.webview

class LeaderboardClickAction(private val fragment: GameFragment) : () -> Unit {
    override fun invoke() {
        fragment.onLeaderboardClick()
    }
}
