package app.ui.notifications

import androidx.lifecycle.lifecycleScope
import app.notifications.NotificationType
import com.google.android.gms.internal.vision.p0_2
import com.syvalix.timepass.api.responses.notification.NotificationItem
import kotlinx.coroutines.launch

/**
 * Click handler for one notification row: records an analytics event, then routes by the parsed
 * notification type.
 */
class NotificationClickHandler(private val screen: NotificationsFragment) :
    Function1<NotificationItem, Unit> {

    override fun invoke(item: NotificationItem) {
        val rawType = item.type
        // The raw type string is mapped to a NotificationType (or null when unknown).
        val type = rawType?.let { p0_2.D(it) }
        val screenName = "Notifications"
        val isMemeLiked = type == NotificationType.DorreRaLiked || type == NotificationType.MultipleDorreRaLiked
        // Both meme-liked types report one shared label; any other type reports the parsed value
        // of the raw string, with a null type parsed from an empty string.
        val notificationTypeName: Any? = if (isMemeLiked) "Meme Game Liked" else p0_2.D(rawType ?: "")
        screen.analyticsService.trackEvent(
            "Notification Clicked",
            hashMapOf(
                "SCREEN_NAME" to screenName,
                "NOTIFICATION_TYPE" to notificationTypeName
            )
        )
        // Types not listed, and unparsable ones (null), fall to the else branch and only record
        // the click event.
        when (type) {
            NotificationType.UserRegistered -> {
                // Rows without metadata or a social id are ignored silently.
                item.metaData?.socialId?.let { screen.navigationProvider.openProfile(it) }
            }
            NotificationType.UserJoined -> {
                item.metaData?.socialId?.let {
                    screen.analyticsService.trackEvent(
                        "User Card Clicked",
                        hashMapOf("SCREEN_NAME" to "Notifications")
                    )
                    screen.navigationProvider.openProfile(it)
                }
            }
            NotificationType.UserInvited -> {
                val metaData = item.metaData
                val roomGameId = metaData?.roomGameId
                // The room opens only when both the game id and the room id are present; a missing
                // one makes the click a no-op.
                if (roomGameId != null) {
                    val roomId = metaData.roomId
                    if (roomId != null) {
                        // The launch is tied to the fragment's lifecycle scope, so leaving the
                        // screen cancels it.
                        screen.lifecycleScope.launch {
                            openRoom(screen, roomGameId, roomId)
                        }
                    }
                }
            }
            NotificationType.UserConnectivity -> {
                screen.baseViewModel.launch(null) { openNotification(item) }
            }
            NotificationType.WelcomeMessage -> {
                screen.navigationProvider.dismiss()
            }
            // These three types all open the challenge named in the metadata; without a challenge
            // id nothing happens.
            NotificationType.UserPlayedNewDorreRa, NotificationType.UserDorreRaWeeklyPlay, NotificationType.DailyDashboardVisited -> {
                item.metaData?.challengeId?.let { challengeId ->
                    screen.baseViewModel.launch(null) { openChallenge(screen, challengeId) }
                }
            }
            NotificationType.RoomExpiringIn30Mins -> {
                screen.navigationProvider.openHome()
            }
            NotificationType.RoomExpiringIn60Mins -> {
                screen.navigationProvider.openLobby()
            }
            NotificationType.ExpiredRoom -> {
                screen.navigationProvider.openHome()
            }
            NotificationType.DorreRaFailure -> {
                screen.navigationProvider.openHome()
            }
            NotificationType.FriendRequest -> {
                // Friend request and challenge invite differ only in the callback that handles the
                // transaction looked up by id.
                item.metaData?.transactionId?.let { transactionId ->
                    screen.baseViewModel.launchWithId(transactionId, FriendRequestTransactionCallback(screen))
                }
            }
            NotificationType.RoomExpiringIn120Mins -> {
                screen.navigationProvider.openLobby()
            }
            NotificationType.DailyChallengeUnlocked -> {
                screen.navigationProvider.dismiss()
            }
            NotificationType.ChallengeInvite -> {
                item.metaData?.transactionId?.let { transactionId ->
                    screen.baseViewModel.launchWithId(transactionId, ChallengeInviteTransactionCallback(screen))
                }
            }
            NotificationType.DorreRaLiked, NotificationType.MultipleDorreRaLiked -> {
                val metaData = item.metaData
                val gameId = metaData?.gameId
                if (gameId != null) {
                    // A missing meme game name is passed as an empty string rather than null.
                    val name = metaData.dorreRaName.orEmpty()
                    val launchData = hashMapOf("gameId" to gameId, "MEME_GAME_NAME" to name)
                    screen.navigationProvider.openGame(launchData)
                }
            }
            else -> Unit
        }
    }
}
