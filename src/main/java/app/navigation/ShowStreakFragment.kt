/*
 * Replaces the main fragment container with the streak screen and adds the transaction to the back
 * stack, so back returns to the screen shown before.
 */
package app.navigation

import androidx.fragment.app.commit
import com.syvalix.timepass.R
import app.streak.StreakFragment

internal class ShowStreakFragment(
    private val host: NavigationProviderImpl
) : () -> Unit {

    private val containerId = R.id.fragment_container

    override fun invoke() {
        host.activity.supportFragmentManager.commit {
            val streakFragment = StreakFragment()
            replace(containerId, streakFragment)
            addToBackStack(StreakFragment::class.java.name)
        }
    }
}
