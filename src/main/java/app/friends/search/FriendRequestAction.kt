package app.friends.search

import androidx.compose.runtime.MutableState
import app.friends.FriendStatus
import com.syvalix.timepass.api.responses.social.UserProfile

/**
 * Handles the friend request button of a search result.
 */
class FriendRequestAction(
    private val friendStatus: FriendStatus,
    private val fragment: FriendsSearchFragment,
    private val userProfile: UserProfile,
    private val statusState: MutableState<Pair<UserProfile, FriendStatus>?>
) : () -> Unit {
    @JvmSuppressWildcards
    override fun invoke() {
        // Only NotFriends sends the analytics event. Every other status sends none.
        if(friendStatus == FriendStatus.NotFriends) {
            fragment.analyticsService.trackEvent(
                "Friend Request Sent",
                eventProperties = hashMapOf(
                    Pair("SEGMENT_NAME", "Search Results"),
                    Pair("SCREEN_NAME", "Friends Search")
                )
            )
        }
        // Sent requests and existing friends are passed on through the state instead of a new request
        if(friendStatus == FriendStatus.Sent || friendStatus == FriendStatus.Friends) {
            // Sent and Friends only publish the profile and status to statusState. Every other
            // status, Loading included, goes to sendFriendRequest.
            statusState.value = Pair(userProfile, friendStatus)
        }else {
            fragment.friendsSearchViewModel.changeFriendState(
                userProfile.socialId,
                friendStatus,
                ShowToastAction(fragment)
            )
        }
    }
}
