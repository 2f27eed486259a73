/*
 * Handles a challenge button on a notification. It logs an analytics event, then runs
 * JoinChallengeCoroutine through the view model's launchWithLoading if the item carries a
 * challenge id.
 */
package app.ui.notifications

import com.syvalix.timepass.api.responses.notification.NotificationItem

class ChallengeActionHandler(private val screen: NotificationsFragment) :
    Function2<NotificationItem, Boolean, Unit> {

    override fun invoke(item: NotificationItem, isJoin: Boolean) {
        val analyticsName = if (!isJoin) "Accept Challenge" else "Join Challenge"
        screen.analyticsService.trackEvent(analyticsName)
        // The event above is already logged when this returns early because the challenge id is
        // missing.
        val challengeId = item.metaData?.challengeId ?: return
        screen.baseViewModel.launchWithLoading(null) {
            JoinChallengeCoroutine(screen, challengeId)()
        }
    }
}
