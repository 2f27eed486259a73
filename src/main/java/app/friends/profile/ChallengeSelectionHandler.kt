package app.friends.profile

/**
 * Passes the id and callback through; onFinish receives whatever the shared view model reports,
 * which is the expiry date, empty when there is none.
 */
class ChallengeSelectionHandler(val fragment: FriendsProfileFragment) :
    (String, (String) -> Unit) -> Unit {
    override fun invoke(id: String, onFinish: (String) -> Unit) {
        fragment.baseViewModel.getExpiresAt(id, onFinish)
    }
}
