/*
 * Shows the leaderboard dialog for one game, tagged LEADERBOARD_FRAGMENT, with the game's id, name
 * and deep link converted to a Bundle by the host.
 */
package app.navigation

import app.leaderboard.GameDialogFragment

internal class ShowLeaderboardSheet(
    private val host: NavigationProviderImpl,
    private val gameId: String,
    private val gameName: String,
    private val deepLink: String
) : () -> Unit {

    override fun invoke() {
        // The deep link key contains a space, so the reading side must ask for "Deep Link"
        // exactly.
        val bundle = host.toBundle(
            mapOf(
                "gameId".to(gameId),
                "gameName".to(gameName),
                "Deep Link".to(deepLink)
            )
        )
        val leaderboardFragment = GameDialogFragment().apply {
            arguments = bundle
        }
        leaderboardFragment.show(host.activity.supportFragmentManager, "LEADERBOARD_FRAGMENT")
    }
}
