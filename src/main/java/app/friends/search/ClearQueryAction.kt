/*
 * Clears the view model's search query when invoked.
 */
package app.friends.search

class ClearQueryAction(private val fragment: FriendsSearchFragment) : () -> Unit {
    override fun invoke() {
        fragment.friendsSearchViewModel.query.value = ""
    }
}
