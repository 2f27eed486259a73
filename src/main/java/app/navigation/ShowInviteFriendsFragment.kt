/*
 * Replaces the main fragment container with the invite friends screen in one transaction, recorded
 * on the back stack under the fragment's class name so back undoes it.
 */
package app.navigation

import androidx.fragment.app.commit
import com.syvalix.timepass.R
import app.invitefriends.InviteFriendsFragment

internal class ShowInviteFriendsFragment(
    private val host: NavigationProviderImpl
) : () -> Unit {

    private val containerId = R.id.fragment_container

    override fun invoke() {
        host.activity.supportFragmentManager.commit {
            val inviteFriendsFragment = InviteFriendsFragment()
            replace(containerId, inviteFriendsFragment)
            addToBackStack(InviteFriendsFragment::class.java.name)
        }
    }
}
