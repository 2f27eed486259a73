package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.k_2
import app.injection.AllTournamentsFragment
import com.syvalix.timepass.R

/**
 * Opens the all tournaments screen in the main container and records it on the back stack.
 */
class ScreenOpener(
    private val host: NavigationProviderImpl
) : () -> Unit {
    private val containerId: Int = R.id.fragment_container
    override fun invoke() {
        val supportFragmentManager: FragmentManager = host.activity.supportFragmentManager
        val fragmentTransaction = k_2.b(supportFragmentManager, supportFragmentManager)
        val allTournamentsFragment: Fragment = AllTournamentsFragment()
        fragmentTransaction.e(containerId, allTournamentsFragment, null)
        fragmentTransaction.c(AllTournamentsFragment::class.java.name)
        fragmentTransaction.g(false)
    }
}
