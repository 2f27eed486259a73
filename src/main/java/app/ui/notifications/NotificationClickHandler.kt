/*
 * Routes a tapped notification. The raw type string is parsed to a NotificationType, and a
 * "Notification Clicked" event is logged for every tap, unknown types included. A when over the
 * type then picks the action: opening a social screen, a game, home or the notification sheet,
 * showing transaction details, or starting a coroutine. Those coroutines run either in the
 * fragment's lifecycle scope or through the view model's launchWithLoading. Navigation calls made
 * directly here all go through the fragment's navigationProvider, and null or unlisted types fall
 * through to doing nothing.
 */
package app.ui.notifications

import androidx.lifecycle.lifecycleScope
import app.notification.card.NotificationType
import com.syvalix.timepass.api.responses.notification.NotificationItem
import kotlinx.coroutines.launch

class NotificationClickHandler(private val screen: NotificationsFragment) :
    Function1<NotificationItem, Unit> {

    override fun invoke(item: NotificationItem) {
        val rawType = item.type
        // The raw type string is mapped to a NotificationType (or null when unknown).
        val type = rawType?.let { NotificationType.fromValue(it) }
        val screenName = "Notifications"
        val isMemeLiked = type == NotificationType.DorreRaLiked || type == NotificationType.MultipleDorreRaLiked
        // Liked types log the fixed label "Meme Game Liked". Every other type logs the
        // NotificationType object, parsed again from the raw string.
        val notificationTypeName: Any? = if (isMemeLiked) "Meme Game Liked" else NotificationType.fromValue(rawType ?: "")
        screen.analyticsService.trackEvent(
            "Notification Clicked",
            eventProperties = hashMapOf(
                "SCREEN_NAME" to screenName,
                "NOTIFICATION_TYPE" to notificationTypeName
            )
        )
        when (type) {
            // Registered users open directly, while joined users also log a card click first. Both
            // cases need a social id.
            NotificationType.UserRegistered -> {
                item.metaData?.socialId?.let { screen.navigationProvider.openSocialScreen(it) }
            }
            NotificationType.UserJoined -> {
                item.metaData?.socialId?.let {
                    screen.analyticsService.trackEvent(
                        "User Card Clicked",
                        eventProperties = hashMapOf("SCREEN_NAME" to "Notifications")
                    )
                    screen.navigationProvider.openSocialScreen(it)
                }
            }
            NotificationType.UserInvited -> {
                val metaData = item.metaData
                val roomGameId = metaData?.gameId
                // Both the game id and the room id are required, and missing either one drops the
                // tap silently.
                if (roomGameId != null) {
                    val roomId = metaData.roomId
                    if (roomId != null) {
                        // This runs in the fragment's lifecycle scope instead of
                        // launchWithLoading, so the work is cancelled when that lifecycle is
                        // destroyed.
                        screen.lifecycleScope.launch {
                            NotificationGameClickCoroutine(screen, roomGameId, roomId)()
                        }
                    }
                }
            }
            NotificationType.UserConnectivity -> {
                // Connectivity notifications show their own title, description and image through
                // openNotification, run inside launchWithLoading.
                screen.baseViewModel.launchWithLoading(null) { openNotification(item) }
            }
            NotificationType.WelcomeMessage -> {
                screen.navigationProvider.dismiss()
            }
            // These three types share one path. A challenge id opens the challenge through
            // ChallengeOpenCoroutine, and without one nothing happens.
            NotificationType.UserPlayedNewDorreRa, NotificationType.UserDorreRaWeeklyPlay, NotificationType.DailyDashboardVisited -> {
                item.metaData?.challengeId?.let { challengeId ->
                    screen.baseViewModel.launchWithLoading(null) { ChallengeOpenCoroutine(screen, challengeId)() }
                }
            }
            NotificationType.RoomExpiringIn30Mins -> {
                screen.navigationProvider.openHome()
            }
            NotificationType.RoomExpiringIn60Mins -> {
                // openLobby() exists nowhere: a room's lobby opens inside its game with the room's code,
                // which this call doesn't name. screen.navigationProvider.openLobby()
            }
            NotificationType.ExpiredRoom -> {
                screen.navigationProvider.openHome()
            }
            NotificationType.DorreRaFailure -> {
                screen.navigationProvider.openHome()
            }
            // FriendRequest is keyed by transaction id, not social id, and its details go to
            // PurchaseDataHandler. ChallengeInvite below does the same with
            // PurchaseSuccessHandler.
            NotificationType.FriendRequest -> {
                item.metaData?.transactionId?.let { transactionId ->
                    screen.baseViewModel.showTransactionDetails(transactionId, PurchaseDataHandler(screen))
                }
            }
            NotificationType.RoomExpiringIn120Mins -> {
                // openLobby() exists nowhere (as above). screen.navigationProvider.openLobby()
            }
            NotificationType.DailyChallengeUnlocked -> {
                screen.navigationProvider.dismiss()
            }
            NotificationType.ChallengeInvite -> {
                item.metaData?.transactionId?.let { transactionId ->
                    screen.baseViewModel.showTransactionDetails(transactionId, PurchaseSuccessHandler(screen))
                }
            }
            // Liked notifications open the game with its id and name. A missing name becomes empty
            // through orEmpty, so the launch map holds no null values.
            NotificationType.DorreRaLiked, NotificationType.MultipleDorreRaLiked -> {
                val metaData = item.metaData
                val gameId = metaData?.gameId
                if (gameId != null) {
                    val name = metaData.dorreRaName.orEmpty()
                    val launchData = hashMapOf("gameId" to gameId, "MEME_GAME_NAME" to name)
                    screen.navigationProvider.openGame(launchData)
                }
            }
            else -> Unit
        }
    }

    /** Shows [item] itself in the in-app notification sheet: its title, description and image. */
    private fun openNotification(item: NotificationItem) {
        // Missing fields become empty strings, so the sheet always receives all three keys.
        screen.navigationProvider.openNotification(
            hashMapOf(
                "NOTIFICATION_TITLE" to item.title.orEmpty(),
                "NOTIFICATION_DESC" to item.description.orEmpty(),
                "NOTIFICATION_IMAGE" to item.image.orEmpty(),
            )
        )
    }
}
