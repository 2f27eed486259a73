/*
 * Acts on a person's friend relation. A sent request logs a withdraw event and an existing friend
 * logs an unfriend event, both tagged with the fragment's game name and id. The notification view
 * model is then asked to respond for that profile, and the pending-request state is cleared so the
 * prompt closes.
 */
package app.ui.notifications

import androidx.compose.runtime.MutableState
import app.friends.FriendStatus
import com.syvalix.timepass.api.responses.social.UserProfile

class FriendRequestWithdrawAction(
    private val relation: FriendStatus,
    private val fragment: ProfileEditCallback,
    private val profile: UserProfile,
    private val pendingRequest: MutableState<Pair<UserProfile, FriendStatus>?>
) : Function0<Unit> {

    override fun invoke() {
        if (relation == FriendStatus.Sent) {
            val analyticsService = fragment.analyticsService
            val segmentName = fragment.dorreRaName
            val trailing = arrayOf(
                "SCREEN_NAME" to "Notifications",
                "GAME_NAME" to segmentName,
                "MEME_GAME_UUID" to fragment.dorreRaId,
                "SEGMENT_NAME" to "People Who Liked"
            )
            analyticsService.trackEvent("Withdraw Friend Request", eventProperties = hashMapOf(*trailing))
        }
        // Relations other than Sent and Friends log nothing but still reach the response call
        // below.
        if (relation == FriendStatus.Friends) {
            val analyticsService = fragment.analyticsService
            val segmentName = fragment.dorreRaName
            val trailing = arrayOf(
                "SCREEN_NAME" to "People Who Liked",
                "GAME_NAME" to segmentName,
                "MEME_GAME_UUID" to fragment.dorreRaId,
                "SEGMENT_NAME" to "Notifications"
            )
            analyticsService.trackEvent("Unfriended Friend", eventProperties = hashMapOf(*trailing))
        }
        // rejected is passed as false. Replies go through ToastMessageHandler, which shows nothing
        // if the fragment has no context by then.
        val callback = ToastMessageHandler(fragment)
        ((fragment.notificationViewModel)).respondToRequest(
            profile.socialId,
            relation,
            false,
            callback
        )
        pendingRequest.value = null
    }
}
