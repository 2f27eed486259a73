/*
 * Opens the tournament screen in the main container and adds the transaction to the back stack.
 * The host converts the caller's arguments to a Bundle before the transaction starts.
 */
package app.navigation

import androidx.fragment.app.commit
import com.syvalix.timepass.R
import app.injection.TournamentFragment

internal class ShowTournamentFragment(
    private val host: NavigationProviderImpl,
    private val arguments: HashMap<String, Any?>
) : () -> Unit {

    private val containerId = R.id.fragment_container

    override fun invoke() {
        val bundle = host.toBundle(arguments)

        host.activity.supportFragmentManager.commit {
            val fragment = TournamentFragment().apply {
                this.arguments = bundle
            }
            replace(containerId, fragment)
            addToBackStack(TournamentFragment::class.java.name)
        }
    }
}
