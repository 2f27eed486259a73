/*
 * Forwards a toggle's boolean to the activity-scoped view model's setAdShown.
 */
package app.friends.profile

class EnabledToggleListener(val fragment: FriendsProfileFragment) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        fragment.baseViewModel.setAdShown(enabled)
    }
}
