/*
 * Replaces the main fragment container with the friend requests screen and records the change on
 * the back stack, so a back press returns to whatever was shown before.
 */
package app.navigation

import androidx.fragment.app.commit
import com.syvalix.timepass.R
import app.di.fragment.FriendRequestsFragment

internal class ShowFriendRequestsFragment(private val host: NavigationProviderImpl) : () -> Unit {

    private val containerId = R.id.fragment_container

    override fun invoke() {
        host.activity.supportFragmentManager.commit {
            val friendRequestsFragment =
                FriendRequestsFragment()
            replace(containerId, friendRequestsFragment)
            addToBackStack(FriendRequestsFragment::class.java.name)
        }
    }
}
