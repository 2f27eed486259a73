package app.friends.profile

/**
 * Passes the id and callback through; onFinish receives whatever the shared view model reports,
 * possibly null.
 */
class ChallengeSelectionHandler(val fragment: FriendsProfileFragment) :
    (String, (Int?) -> Unit) -> Unit {
    override fun invoke(id: String, onFinish: (Int?) -> Unit) {
        fragment.baseViewModel.getExpiresAt(id, onFinish)
    }
}
