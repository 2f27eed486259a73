/*
 * Asks the fragment's view model to load the profile for its socialId.
 */
package app.friends.profile

class LoadProfileAction(private val fragment: FriendsProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.friendsProfileViewModel.loadProfile(fragment.socialId)
    }
}
