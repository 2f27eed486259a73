/*
 * Opens the game reel screen in the main container with the caller's arguments, converted to a
 * Bundle by the host, and adds the transaction to the back stack.
 */
package app.navigation

import androidx.fragment.app.commit
import com.syvalix.timepass.R
import app.platform.GameReelFragment

internal class ShowGameReelFragment(
    private val host: NavigationProviderImpl,
    private val arguments: HashMap<String, Any>
) : () -> Unit {

    private val containerId = R.id.fragment_container

    override fun invoke() {
        // The Bundle is built before the transaction begins, so if the conversion throws, no
        // fragment change is started.
        val bundle = host.toBundle(arguments)

        host.activity.supportFragmentManager.commit {
            val fragment = GameReelFragment().apply {
                this.arguments = bundle
            }
            replace(containerId, fragment)
            addToBackStack(GameReelFragment::class.java.name)
        }
    }
}
