package app.friends.profile

import com.syvalix.timepass.api.responses.social.ProfileData
import app.ads.AnalyticsSinkDefaults
import app.friends.FriendStatus

/**
 * Confirms withdrawing a sent request or unfriending; reject is always false here.
 */
class WithdrawOrUnfriendAction(
    private val friendState: FriendStatus,
    private val fragment: FriendsProfileFragment,
    private val profile: ProfileData,
    private val profileState: androidx.compose.runtime.MutableState<Pair<ProfileData, FriendStatus>?>
) : () -> Unit {
    override fun invoke() {
        if (friendState == FriendStatus.Sent) AnalyticsSinkDefaults.trackEvent(fragment.analyticsService, "Withdraw Friend Request", hashMapOf("SCREEN_NAME" to "Friends Profile"))
        if (friendState == FriendStatus.Friends) AnalyticsSinkDefaults.trackEvent(fragment.analyticsService, "Unfriended Friend", hashMapOf("SCREEN_NAME" to "Friends Profile"))
        fragment.friendsProfileViewModel.updateFriendStatus(profile.user.id, friendState, false, ShowErrorToast(fragment))
        // Clears the held profile so the confirmation closes after the update is requested.
        profileState.value = null
    }
}
