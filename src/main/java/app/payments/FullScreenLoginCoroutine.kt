/*
 * Chooses between a full-screen login that carries a deep link's access message and the standard
 * login sheet. If the view model already holds a route value, it suspends until the route flow
 * emits a success state and takes that state's destination. A destination with a non-empty access
 * reason drives the full-screen login, with DeepLinkGameOpener as its follow-up action. Anything
 * else logs an analytics event and opens the login sheet with the default message.
 * DeepLinkGameOpener runs later and acts only on game destinations, passing them through the
 * activity's purchase check.
 */
package app.payments

import com.google.gson.Gson
import deeplink.route.DeepLinkDestination as Route
import com.syvalix.timepass.app.ui.activity.MainActivity
import app.ui.compose.UiState as Result
import kotlinx.coroutines.flow.first

/**
 * This function sets up the full screen login view.
 */
suspend fun setUpFullScreenLoginView(activity: MainActivity) {
    // A null current value skips the wait entirely, which leaves pair null and forces the
    // login-sheet path.
    val deepLinkDestinationValue = activity.baseViewModel.routeState.value
    val pair = deepLinkDestinationValue?.let {
        (activity.baseViewModel.routeState.first { routeResult -> routeResult is Result.SuccessState<*> } as Result.SuccessState<Route?>).data
    }
    activity.isFullScreenLoginSetUp = true
    var screenName = "Splash"
    var segmentName = screenName
    var message = "banish boredom!"

    pair?.let {
        val premiumMessage = it.accessReason()
        if (!premiumMessage.isNullOrEmpty()) {
            segmentName = "Deep Link"
            screenName = "Premium Game"
        }
    }

    if (pair != null && !pair.accessReason().isNullOrEmpty()) {
        message = pair.accessReason() ?: "banish boredom!"
        activity.showFullScreenLogin(
            callBackContext = activity,
            fullScreenMessage = message,
            screenName = segmentName,
            segmentName = screenName,
            deepLinkAction = DeepLinkGameOpener(pair, activity)
        )
    } else {
        activity.analyticsService.trackEvent(
            eventName = "Login Sheet Shown",
            eventParameters = hashMapOf(
                "SCREEN_NAME" to segmentName,
                "SEGMENT_NAME" to screenName
            )
        )
        activity.navigationProvider.showLoginSheet(message, showLogin = true, screenName = segmentName, segmentName = screenName, null)
    }
}

/**
 * This class is responsible for opening a game from a deep link.
 */
class DeepLinkGameOpener(private val pair: Route?, private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // Non-game destinations, and game destinations with a null game, do nothing.
        if (pair is Route.Game) {
            val premiumGame = pair.game
            premiumGame?.let { playArcadeGame ->
                val gameJsonObject = Gson().toJson(playArcadeGame)
                val responseMap = hashMapOf(
                    "gameJsonObject" to gameJsonObject,
                    "gameFrom" to "Deep Link",
                    "SEGMENT_NAME" to "Deep Link",
                    "categoryName" to "Deep Link",
                    "USE_COIN_FOR" to "BUY_GAME"
                )
                // The returned lock status feeds the gameplay tracking call; a missing name or id
                // is sent as an empty string.
                val isLocked = activity.checkPurchaseStatus(playArcadeGame, responseMap, ProfileEditCallback)
                activity.trackPremiumGameplay(
                    isLocked = isLocked,
                    gameName = playArcadeGame.name ?: "",
                    gameId = playArcadeGame.uuid ?: "",
                    fromScreen = "View All"
                )
            }
        }
    }
}
