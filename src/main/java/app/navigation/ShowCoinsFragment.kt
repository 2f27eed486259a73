/*
 * Replaces the main fragment container with the coins screen and adds the transaction to the back
 * stack, named after the fragment class, so back returns to the prior screen.
 */
package app.navigation

import androidx.fragment.app.commit
import app.coins.CoinsFragment
import com.syvalix.timepass.R

internal class ShowCoinsFragment(
    private val host: NavigationProviderImpl
) : () -> Unit {

    private val containerId = R.id.fragment_container

    override fun invoke() {
        host.activity.supportFragmentManager.commit {
            val coinsFragment = CoinsFragment()
            replace(containerId, coinsFragment)
            addToBackStack(CoinsFragment::class.java.name)
        }
    }
}
