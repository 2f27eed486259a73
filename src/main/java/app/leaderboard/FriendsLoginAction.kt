package app.leaderboard

import app.utils.getMainActivity

class FriendsLoginAction(private val fragment: LeaderboardFragment) : () -> Unit {
    override fun invoke() {
        // Does nothing when no main activity is found; the empty block means nothing further runs
        // after a successful login.
        fragment.getMainActivity()?.let { activity ->
            activity.requireLoginThen(
                lifecycleOwner = fragment.viewLifecycleOwner,
                reason = "To connect & play together",
                gameName = "Friends Profile",
                source = "Add Friend"
            ) {
            }
        }
    }
}
