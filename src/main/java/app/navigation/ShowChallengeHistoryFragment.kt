/*
 * Swaps the main fragment container to the challenge history screen in one transaction. The
 * transaction is recorded on the back stack, so a back press restores the previous screen.
 */
package app.navigation

import androidx.fragment.app.commit
import app.ui.challenges.ChallengeHistoryFragment
import com.syvalix.timepass.R

internal class ShowChallengeHistoryFragment(
    private val host: NavigationProviderImpl
) : () -> Unit {

    private val containerId = R.id.fragment_container

    override fun invoke() {
        host.activity.supportFragmentManager.commit {
            val challengeHistoryFragment = ChallengeHistoryFragment()
            replace(containerId, challengeHistoryFragment)
            addToBackStack(ChallengeHistoryFragment::class.java.name)
        }
    }

}
