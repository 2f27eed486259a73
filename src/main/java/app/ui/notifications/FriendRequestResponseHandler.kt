/*
 * Answers a received friend request from a notification card. It logs an accept or reject event,
 * then asks the notification view model to respond, passing a toast handler for the reply message.
 */
package app.ui.notifications

import app.friends.FriendStatus
import com.syvalix.timepass.api.responses.notification.NotificationItem

class FriendRequestResponseHandler(private val screen: NotificationsFragment) :
    Function2<NotificationItem, Boolean, Unit> {

    override fun invoke(item: NotificationItem, rejected: Boolean) {
        // Items without a social id are ignored, so nothing is logged or sent.
        val socialId = item.metaData?.socialId ?: return
        val screenName = "Notifications"

        if (rejected) {
            screen.analyticsService.trackEvent(
                "Friend Request Rejected",
                eventProperties = hashMapOf("SCREEN_NAME" to screenName)
            )
        } else {
            screen.analyticsService.trackEvent(
                "Friend Request Accepted",
                eventProperties = hashMapOf("SCREEN_NAME" to screenName)
            )
        }

        // The relation is always Received here, and the rejected flag decides between accepting
        // and declining.
        screen.notificationViewModel.respondToRequest(
            socialId,
            FriendStatus.Received,
            rejected,
            ShowMessageToastHandler(screen)
        )
    }
}
