package app.friends

import com.syvalix.timepass.R

enum class FriendStatus(
    val apiValue: String
) {

    /**
     * Trailing comments name the action each state offers. Loading has no server value and is
     * local only.
     */
    NotFriends("not_friends"), // Send Friend Request
    Sent("sent"), // Withdraw Friend Request
    Received("received"), // Accept Friend Request, Reject Friend Request
    Friends("friends"), // Unfriend
    Loading("loading");

    companion object {
        /**
         * Returns null for any string not matching an apiValue, including an empty one.
         */
        fun fromValue(value: String): FriendStatus? {
            return entries.find { it.apiValue == value }
        }

        /**
         * Keeps the first of equal-length labels. Here "+ Add Friend" (12 chars) wins. Computed
         * once when the companion object is initialized.
         */
        val longestLabel = entries.map { it.label() }.reduce { acc, s -> if (acc.length < s.length) s else acc }

        // The one colour of the friend buttons in the likes sheet (LikesScreen)
        /** The colour resource of a friend button in the likes sheet, whatever its status. */
        val DEFAULT_COLOR = R.color.secondary
    }

    fun label() = when (this) {
        NotFriends -> "+ Add Friend"
        Sent -> "Sent"
        Received -> "Accept"
        Friends -> "Friends"
        Loading -> "...."
    }

    fun successMessage(socialId: String, friendRequestAccepted: Boolean) = when (this) {
        NotFriends -> "Friend request sent to @$socialId"
        Sent -> "Withdrew friend request sent to @$socialId"
        // The message is picked by the negation of friendRequestAccepted: false gives the "added"
        // text, true gives the "rejected" text.
        Received -> if (!friendRequestAccepted) "Added @$socialId to friends list" else "Rejected @$socialId's friend request"
        Friends -> "Unfriended @$socialId"
        Loading -> ""
    }

    fun failureMessage(socialId: String, friendRequestAccepted: Boolean) = when (this) {
        NotFriends -> "Failed to send friend request to @$socialId"
        Sent -> "Failed to withdraw friend request sent to @$socialId"
        Received -> if (!friendRequestAccepted) "Failed to add @$socialId to friends list" else "Failed to reject @$socialId's friend request"
        Friends -> "Failed to unfriend @$socialId"
        Loading -> ""
    }
}
