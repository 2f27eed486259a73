/*
 * Replaces the main container's content with the turns screen, with no arguments, and records a
 * back stack entry named after its class so back brings the earlier screen back.
 */
package app.navigation

import androidx.fragment.app.FragmentManager
import turns.TurnsFragment
import com.syvalix.timepass.R

class TournamentOpener(
    private val host: NavigationProviderImpl
) : () -> Unit {
    private val containerId: Int = R.id.fragment_container
    override fun invoke() {
        val supportFragmentManager: FragmentManager = host.activity.supportFragmentManager
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val turnsFragment = TurnsFragment()
        fragmentTransaction.replace(containerId, turnsFragment, null)
        fragmentTransaction.addToBackStack(TurnsFragment::class.java.name)
        fragmentTransaction.commit()
    }
}
