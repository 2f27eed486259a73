/*
 * Applies the stored action for a profile and its status. It logs a withdraw event for Sent or an
 * unfriend event for Friends, then sends the same status to the view model with a toast for any
 * message. Finally it clears the shared stateHolder.
 */
package app.invitefriends

import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.syvalix.timepass.api.responses.social.UserProfile
import app.friends.FriendStatus

internal data class WithdrawFriendAction(
    val state: FriendStatus,
    val fragment: InviteFriendsFragment,
    val profile: UserProfile,
    val stateHolder: MutableState<Pair<UserProfile, FriendStatus>?>,
) : () -> Unit {
    override fun invoke() {
        if (state == FriendStatus.Sent) {
            fragment.analyticsService.trackEvent(
                "Withdraw Friend Request",
                eventProperties = hashMapOf(
                    "SCREEN_NAME" to "Invite Friends",
                ),
            )
        }
        if (state == FriendStatus.Friends) {
            fragment.analyticsService.trackEvent(
                "Unfriended Friend",
                eventProperties = hashMapOf(
                    "SCREEN_NAME" to "Invite Friends",
                ),
            )
        }
        fragment.viewModel.handleFriendRequestAction(profile.socialId, state) { msg ->
            Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
        }
        // Clearing the holder last resets the shared selection only after the request has been
        // handed to the view model.
        stateHolder.value = null
    }
}
