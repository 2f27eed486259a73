/*
 * Carries out a confirmed withdrawal or unfriend. It logs the matching analytics event for Sent or
 * Friends, asks the view model to change the state, then clears pendingState. Other statuses skip
 * analytics but still change state.
 */
package app.friends.search

import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.friends.FriendStatus
import com.syvalix.timepass.api.responses.social.UserProfile

class WithdrawOrUnfriendAction(
    val friendState: FriendStatus,
    val fragment: FriendsSearchFragment,
    val profile: UserProfile,
    val pendingState: MutableState<Pair<UserProfile, FriendStatus>?>
) : () -> Unit {

    override fun invoke() {

        if (friendState == FriendStatus.Sent) {
            fragment.analyticsService.trackEvent(
                "Withdraw Friend Request",
                eventProperties = hashMapOf("SCREEN_NAME" to "Friends Search")
            )
        }

        if (friendState == FriendStatus.Friends) {
            fragment.analyticsService.trackEvent(
                "Unfriended Friend",
                eventProperties = hashMapOf("SCREEN_NAME" to "Friends Search")
            )
        }

        fragment.friendsSearchViewModel.changeFriendState(
            profile.socialId,
            friendState
        ) { result ->
            Toast.makeText(fragment.requireContext(), result, Toast.LENGTH_SHORT).show()
        }
        // Cleared once the request is issued, without waiting for the callback's result.
        pendingState.value = null
    }
}
