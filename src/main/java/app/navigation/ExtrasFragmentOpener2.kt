package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.k_2
import app.gamelist2.AllGamesFragment
import com.syvalix.timepass.R

/**
 * Opens the all games screen in the main container with the extras converted to a bundle.
 */
class ExtrasFragmentOpener2(
    private val host: NavigationProviderImpl,
    private val extras: HashMap<String, Any?>
) : () -> Unit {
    private val containerId: Int = R.id.fragment_container
    override fun invoke() {
        // The bundle may be null, in which case the fragment gets no arguments.
        val bundle: Bundle? = NavigationProviderImpl.toBundle(host, extras)
        val supportFragmentManager: FragmentManager = host.activity.supportFragmentManager
        val fragmentTransaction = k_2.b(supportFragmentManager, supportFragmentManager)
        val allGamesFragment: Fragment = AllGamesFragment()
        allGamesFragment.setArguments(bundle)
        val unit = Unit
        fragmentTransaction.e(containerId, allGamesFragment, null)
        fragmentTransaction.c(AllGamesFragment::class.java.name)
        fragmentTransaction.g(false)
    }
}
