/*
 * Replaces the main fragment container with the friend search screen in a single transaction,
 * added to the back stack under the fragment's class name.
 */
package app.navigation

import androidx.fragment.app.commit
import com.syvalix.timepass.R
import app.friends.search.FriendsSearchFragment

internal class ShowFriendsSearchFragment(
    private val host: NavigationProviderImpl
) : () -> Unit {

    private val containerId = R.id.fragment_container

    override fun invoke() {
        host.activity.supportFragmentManager.commit {
            val friendsSearchFragment = FriendsSearchFragment()
            replace(containerId, friendsSearchFragment)
            addToBackStack(FriendsSearchFragment::class.java.name)
        }
    }
}
