/*
 * Logs the analytics event for withdrawing a sent request or for unfriending, asks the search view
 * model to change the friend state with messages shown as toasts, and then clears the pending
 * profile and status pair.
 */
package app.ui.lobby

import app.friends.FriendStatus
import com.syvalix.timepass.api.responses.social.UserProfile
import androidx.compose.runtime.MutableState
import kotlin.Pair

class WithdrawFriendAction(
    private val status: FriendStatus,
    private val sheet: InviteFriendsSheet,
    private val profile: UserProfile,
    private val pending: MutableState<Pair<UserProfile, FriendStatus>?>
) : Function0<Unit> {
    override fun invoke() {
        // Statuses other than Sent and Friends log nothing but still reach changeFriendState.
        if (status == FriendStatus.Sent) {
            sheet.getAnalyticsService().trackEvent(
                "Withdraw Friend Request",
                eventProperties = hashMapOf("SCREEN_NAME" to "Friends Search")
            )
        }

        if (status == FriendStatus.Friends) {
            sheet.getAnalyticsService().trackEvent(
                "Unfriended Friend",
                eventProperties = hashMapOf("SCREEN_NAME" to "Friends Search")
            )
        }

        sheet.getSearchViewModel().changeFriendState(
            profile.socialId,
            status,
            ShowToastAction(sheet)
        )
        // Cleared right after the change is requested rather than after it completes, so any UI
        // driven by the pending pair closes at once.
        pending.value = null
    }
}
