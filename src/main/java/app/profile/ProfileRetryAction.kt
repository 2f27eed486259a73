/*
 * Retry callback: asks the view model to load the given username's profile again.
 */
package app.profile

import com.syvalix.timepass.app.ui.fragment.friends.profile.FriendsProfileViewModel

private class ProfileRetryAction(
    private val viewModel: FriendsProfileViewModel,
    private val username: String
) : () -> Unit {
    override fun invoke() {
        viewModel.loadProfile(username)
    }
}
