/*
 * Callback that opens the home screen through the fragment's navigation provider.
 */
package app.friends.profile

class NavigateHomeAction(val fragment: FriendsProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigationProvider.openHome()
    }
}
