/*
 * Opens a friend's profile in the main container, passing the friend's social id under
 * FRIEND_SOCIAL_ID, and adds the transaction to the back stack so back returns to the previous
 * screen.
 */
package app.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.syvalix.timepass.R
import app.friends.profile.FriendsProfileFragment

internal class ShowFriendFragment(
    private val host: NavigationProviderImpl,
    private val friendSocialId: String
) : () -> Unit {

    private val containerId = R.id.fragment_container

    override fun invoke() {
        host.activity.supportFragmentManager.commit {
            val friendsProfileFragment = FriendsProfileFragment().apply {
                arguments = bundleOf("FRIEND_SOCIAL_ID" to friendSocialId)
            }
            replace(containerId, friendsProfileFragment)
            addToBackStack(FriendsProfileFragment::class.java.name)
        }
    }
}
