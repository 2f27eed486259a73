/*
 * Replaces the main container's content with the all-tournaments screen and records a back stack
 * entry named after that screen's class, so back restores the earlier content.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.injection.AllTournamentsFragment
import com.syvalix.timepass.R

class ScreenOpener(
    private val host: NavigationProviderImpl
) : () -> Unit {
    private val containerId: Int = R.id.fragment_container
    override fun invoke() {
        val supportFragmentManager: FragmentManager = host.activity.supportFragmentManager
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val allTournamentsFragment: Fragment = AllTournamentsFragment()
        fragmentTransaction.replace(containerId, allTournamentsFragment, null)
        fragmentTransaction.addToBackStack(AllTournamentsFragment::class.java.name)
        // The screen is given no arguments, and commit only schedules the change on the main
        // thread.
        fragmentTransaction.commit()
    }
}
