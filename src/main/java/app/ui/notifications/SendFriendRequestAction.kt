/*
 * Click action for a friend-status button on a profile row. It logs a request event only when the
 * user is NotFriends. For Sent or Friends, it writes the profile and status into shared Compose
 * state; for other statuses, it asks the notification view model to respond, and replies are shown
 * as toasts.
 */
package app.ui.notifications

import androidx.compose.runtime.MutableState
import app.friends.FriendStatus
import com.syvalix.timepass.api.responses.social.UserProfile
import com.syvalix.timepass.app.ui.fragment.notifications.NotificationViewModel

class SendFriendRequestAction(
    private val state: FriendStatus,
    private val fragment: ProfileEditCallback,
    private val profile: UserProfile,
    private val profileState: MutableState<Pair<UserProfile, FriendStatus>>,
) : () -> Unit {
    override fun invoke() {
        if (state == FriendStatus.NotFriends){
            fragment.analyticsService.trackEvent(
                "Friend Request Sent",
                eventProperties = hashMapOf(
                    "SCREEN_NAME" to "Notifications",
                    "GAME_NAME" to fragment.dorreRaName,
                    "MEME_GAME_UUID" to
                            fragment.dorreRaUuid,
                    "SEGMENT_NAME" to "People Who Liked",
                )
            )
        }
        // No request is made here; writing the pair into profileState lets whatever observes that
        // state react instead.
        if (state == FriendStatus.Sent || state == FriendStatus.Friends) {
            profileState.value = profile to state
        } else {
            fragment.notificationViewModel.respondToRequest(
                profile.socialId,
                state,
                false,
                onMessage = ShowResultToastHandler(fragment)
            )
        }
    }
}
