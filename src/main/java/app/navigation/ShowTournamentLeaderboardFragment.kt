/*
 * Opens the tournament leaderboard in the main container and adds it to the back stack, with its
 * arguments converted by the host to a Bundle.
 */
package app.navigation

import androidx.fragment.app.commit
import com.syvalix.timepass.R
import app.leaderboard.ui.TournamentLeaderboardFragment

internal class ShowTournamentLeaderboardFragment(
    private val host: NavigationProviderImpl,
    private val arguments: HashMap<String, Any?>
) : () -> Unit {

    private val containerId = R.id.fragment_container

    override fun invoke() {
        // filterValues builds a new map without null entries, so {"id" to "7", "round" to null}
        // reaches toBundle as {"id" to "7"}, and the caller's map stays unchanged.
        val bundle = host.toBundle(arguments.filterValues { it != null })

        host.activity.supportFragmentManager.commit {
            val fragment = TournamentLeaderboardFragment().apply {
                this.arguments = bundle
            }
            replace(containerId, fragment)
            addToBackStack(TournamentLeaderboardFragment::class.java.name)
        }
    }
}
