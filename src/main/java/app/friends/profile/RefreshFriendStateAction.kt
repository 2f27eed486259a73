/*
 * Asks the view model to refresh the friend state for the fragment's socialId.
 */
package app.friends.profile

class RefreshFriendStateAction(private val fragment: FriendsProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.friendsProfileViewModel.refreshFriendState(fragment.socialId)
    }
}
