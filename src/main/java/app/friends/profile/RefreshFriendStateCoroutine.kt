/*
 * Refetches a user's profile to update that user's entry in the shared friend-state map, and puts
 * Loading in the entry first.
 */
package app.friends.profile

import com.syvalix.timepass.api.responses.social.ViewUserProfileResponse
import app.friends.FriendStatus
import app.ui.compose.updateMap
import com.syvalix.timepass.app.ui.fragment.friends.profile.FriendsProfileViewModel

suspend fun refreshFriendState(viewModel: FriendsProfileViewModel, socialId: String) {
    try {
        viewModel.friendStates.updateMap {
            it.put(socialId, FriendStatus.Loading)
        }
        val profileResponse = viewModel.repository.getUserProfile(socialId)
        val friendStatus = profileResponse.body()!!.data.friendStatus
        viewModel.friendStates.updateMap {
            // An unrecognised status value falls back to NotFriends through the null default.
            it.put(socialId, FriendStatus.fromValue(friendStatus) ?: FriendStatus.NotFriends)
        }
    } catch (e: Exception) {
        // Any failure, including a missing body, also leaves the entry as NotFriends rather than
        // Loading.
        viewModel.friendStates.updateMap {
            it.put(socialId, FriendStatus.NotFriends)
        }
    }
}
