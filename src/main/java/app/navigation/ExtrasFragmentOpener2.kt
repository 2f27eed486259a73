/*
 * Swaps the main container's content for the all-games screen, with the extras turned into its
 * arguments by the host's toBundle, and records a back stack entry so back restores the earlier
 * screen.
 */
package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import app.gamelist2.AllGamesFragment
import com.syvalix.timepass.R

class ExtrasFragmentOpener2(
    private val host: NavigationProviderImpl,
    private val extras: HashMap<String, Any?>
) : () -> Unit {
    private val containerId: Int = R.id.fragment_container
    override fun invoke() {
        val bundle: Bundle? = host.toBundle(extras)
        val supportFragmentManager: FragmentManager = host.activity.supportFragmentManager
        supportFragmentManager.commit {
            val allGamesFragment: Fragment = AllGamesFragment()
            // The arguments are set inside the block, and the transaction runs only after the
            // block returns.
            allGamesFragment.setArguments(bundle)
            replace(containerId, allGamesFragment, null)
            addToBackStack(AllGamesFragment::class.java.name)
        }
    }
}
