/*
 * Replaces the main container's content with the challenge result screen for one mode, and records
 * a back stack entry so back returns to the earlier screen.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.core.os.bundleOf
import app.ui.challenges.ChallengeResultFragment
import app.ui.challenges.ChallengeState
import com.syvalix.timepass.R

class ChallengeScreenOpener(
    private val host: NavigationProviderImpl,
    private val screenMode: ChallengeState
) : () -> Unit {
    private val containerId: Int = R.id.fragment_container
    override fun invoke() {
        val supportFragmentManager: FragmentManager = host.activity.supportFragmentManager
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment: Fragment = ChallengeResultFragment()
        // bundleOf throws if the mode's type is not one a Bundle can hold.
        fragment.setArguments(bundleOf("CHALLENGE_SCREEN_MODE" to screenMode))
        val unit = Unit
        fragmentTransaction.replace(containerId, fragment, null)
        // The back stack entry is named after the screen's class.
        fragmentTransaction.addToBackStack(ChallengeResultFragment::class.java.name)
        fragmentTransaction.commit()
    }
}
