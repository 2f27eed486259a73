package app.invitefriends

import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.ads.AnalyticsService
import com.syvalix.timepass.api.responses.social.UserProfile
import com.syvalix.timepass.app.ui.compose.components.friends.FriendState

internal data class WithdrawFriendAction(
    val state: FriendState,
    val fragment: InviteFriendsFragment,
    val profile: UserProfile,
    val stateHolder: MutableState<Pair<UserProfile, FriendState>?>,
) : () -> Unit {
    override fun invoke() {
        // Withdrawing a pending request and unfriending are tracked as separate events; other
        // states log nothing.
        if (state == FriendState.Sent) {
            AnalyticsService.AnalyticsServiceDefaults.trackEvent(
                fragment.analyticsService,
                "Withdraw Friend Request",
                mutableMapOf(
                    "SCREEN_NAME" to "Invite Friends",
                ),
            )
        }
        if (state == FriendState.Friends) {
            AnalyticsService.AnalyticsServiceDefaults.trackEvent(
                fragment.analyticsService,
                "Unfriended Friend",
                mutableMapOf(
                    "SCREEN_NAME" to "Invite Friends",
                ),
            )
        }
        // The action runs with the state captured when the dialog opened, not any newer state.
        fragment.viewModel.handleFriendRequestAction(profile.socialId, state) { msg ->
            Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
        }
        // Clearing the holder closes the confirmation dialog after the action is started.
        stateHolder.value = null
    }
}
