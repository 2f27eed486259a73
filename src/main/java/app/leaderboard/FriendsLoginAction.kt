package app.leaderboard

import app.util.ColorFactory

class FriendsLoginAction(private val fragment: LeaderboardFragment) : () -> Unit {
    override fun invoke() {
        // Does nothing when no main activity is found; the empty block means nothing further runs
        // after a successful login.
        ColorFactory.findMainActivity(fragment)?.let { activity ->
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
