/*
 * Replaces the main fragment container with the home screen and adds the transaction to the back
 * stack, so pressing back returns to the screen shown before.
 */
package app.navigation

import androidx.fragment.app.commit
import com.syvalix.timepass.R
import app.dialogs.HomeFragment

internal class ShowHomeFragment(
    private val host: NavigationProviderImpl
) : () -> Unit {

    private val containerId = R.id.fragment_container

    override fun invoke() {
        host.activity.supportFragmentManager.commit {
            val fragment = HomeFragment()
            replace(containerId, fragment)
            addToBackStack(HomeFragment::class.java.name)
        }
    }
}
