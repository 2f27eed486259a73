/*
 * Loads a notification's game in the app's language and, when it is found, builds navigation
 * arguments holding the game serialised to JSON and the room id. A free game opens straight in the
 * fragment container. A premium game instead asks the view model for the purchase expiry, with a
 * PurchaseResultHandler that holds the arguments, and then sends a premium gameplay analytics
 * event. Nothing happens when the lookup returns null.
 */
package app.ui.notifications

import com.google.gson.Gson
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Game
import kotlin.jvm.internal.Ref

/**
 * Coroutine: fetches the game of a notification, then opens it or starts the premium flow.
 */
class NotificationGameClickCoroutine(
    private val fragment: NotificationsFragment,
    private val gameId: String,
    private val roomId: String,
) {
    suspend operator fun invoke() {
        val game: Game? = fragment.baseViewModel.getGameByUUID(
            gameId,
            fragment.appConfig.getLanguage(),
        )
        if (game != null) {
            val gameJsonObject = Gson().toJson(game)
            val argumentMap = hashMapOf<String, Any?>(
                "gameJsonObject" to gameJsonObject,
                "gameFrom" to "Notifications",
                "SEGMENT_NAME" to "Notifications",
                "categoryName" to "Notifications",
                "USE_COIN_FOR" to "BUY_GAME",
            )
            // roomId goes into the same map, so it reaches both the game screen and the purchase
            // handler.
            argumentMap["roomId"] = roomId

            if (game.isPremium == true) {
                var purchaseStatus = ""
                // Without an access token, the expiry request is skipped and the event goes out
                // with an empty purchase status.
                if (fragment.appConfig.getAccessToken().isNotEmpty()) {
                    val expiresAt = run {
                        // A mutable holder rather than a plain string, so PurchaseResultHandler
                        // and this method share one object.
                        val ref = Ref.ObjectRef<String>()
                        ref.element = ""
                        ref
                    }
                    fragment.baseViewModel.getExpiresAt(
                        game.uuid!!,
                        PurchaseResultHandler(
                            stateRef = expiresAt,
                            fragment = fragment,
                            params = argumentMap,
                        ),
                    )
                    // The callback stores the purchase status in the shared reference.
                    purchaseStatus = expiresAt.element
                }

                val param = hashMapOf<String, Any?>(
                    "PURCHASE_STATUS" to purchaseStatus,
                    "GAME_FROM" to "Notifications",
                )
                param["SEGMENT_NAME"] = "Notifications"
                // A missing name or uuid is sent as an empty string rather than null.
                param["GAME_NAME"] = game.name ?: ""
                param["GAME_UUID"] = game.uuid ?: ""
                // A premium game is never opened from here; only the event is sent, and
                // PurchaseResultHandler gets the argument map.
                fragment.analyticsService.trackEvent(
                    "Premium Gameplay", "premium_gameplay",
                    param, true, true, true, true, true,
                )
            } else {
                fragment.navigationProvider.showGameFragment(
                    R.id.fragment_container,
                    argumentMap,
                )
            }
        }
    }
}
