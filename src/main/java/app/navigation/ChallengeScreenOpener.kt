package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.k_2
import app.format.NumberFormatter
import app.ui.challenges.ChallengeResultFragment
import app.ui.challenges.ChallengeState
import app.util.KeyValuePair
import com.syvalix.timepass.R

/**
 * Opens the challenge result screen with the given mode as its only argument.
 */
class ChallengeScreenOpener(
    private val host: NavigationProviderImpl,
    private val screenMode: ChallengeState
) : () -> Unit {
    private val containerId: Int = R.id.fragment_container
    override fun invoke() {
        val supportFragmentManager: FragmentManager = host.activity.supportFragmentManager
        val fragmentTransaction = k_2.b(supportFragmentManager, supportFragmentManager)
        val fragment: Fragment = ChallengeResultFragment()
        // The mode is stored under one key that the result screen reads back.
        fragment.setArguments(NumberFormatter.bundleOf(KeyValuePair(("CHALLENGE_SCREEN_MODE"), screenMode)))
        val unit = Unit
        fragmentTransaction.e(containerId, fragment, null);
        fragmentTransaction.c(ChallengeResultFragment::class.java.name)
        fragmentTransaction.g(false);
    }
}
