/*
 * Reloads the given user's profile through the view model each time it is invoked.
 */
package app.profile

import com.syvalix.timepass.app.ui.fragment.friends.profile.FriendsProfileViewModel

private class ProfileRefreshAction(
    private val viewModel: FriendsProfileViewModel,
    private val username: String
) : () -> Unit {
    override fun invoke() {
        viewModel.loadProfile(username)
    }

}
