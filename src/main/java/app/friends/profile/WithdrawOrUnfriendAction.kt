/*
 * Confirms a pending withdraw or unfriend. It logs the matching event, asks the view model to
 * update the status, then clears the pending pair.
 */
package app.friends.profile

import com.syvalix.timepass.api.responses.social.ProfileData
import app.friends.FriendStatus

class WithdrawOrUnfriendAction(
    private val friendState: FriendStatus,
    private val fragment: FriendsProfileFragment,
    private val profile: ProfileData,
    private val profileState: androidx.compose.runtime.MutableState<Pair<ProfileData, FriendStatus>?>
) : () -> Unit {
    override fun invoke() {
        // Only Sent and Friends log an event; any other state logs nothing but still reaches the
        // update.
        if (friendState == FriendStatus.Sent) fragment.analyticsService.trackEvent("Withdraw Friend Request", eventProperties = hashMapOf("SCREEN_NAME" to "Friends Profile"))
        if (friendState == FriendStatus.Friends) fragment.analyticsService.trackEvent("Unfriended Friend", eventProperties = hashMapOf("SCREEN_NAME" to "Friends Profile"))
        fragment.friendsProfileViewModel.updateFriendStatus(profile.user.socialId, friendState, false, ShowErrorToast(fragment))
        // Clearing the state closes the pending confirmation right after the update is requested.
        profileState.value = null
    }
}
