/*
 * Callback that calls the fragment's leaderboard click handler when invoked.
 */
package app.webview

class ReloadWebViewAction(private val fragment: GameFragment) : () -> Unit {
    override fun invoke() {
        fragment.onLeaderboardClick()
    }
}
