/*
 * Handles a rematch click from challenge history. When a Wi-Fi or cellular network is present, it
 * records an analytics event, rebuilds the opponent and game from the past result, and opens the
 * challenge screen in its Creating state. Without such a network, it shows a message and stops
 * before any tracking or navigation.
 */
package app.ui.challenges

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.utils.StorageHelper.showMessage
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.challenges.ChallengeGame
import com.syvalix.timepass.api.responses.challenges.ChallengeResult
import com.syvalix.timepass.api.responses.social.UserProfile

class RematchClickHandler(
    private val fragment: ChallengeHistoryFragment
) : Function1<ChallengeResult, Unit> {

    override fun invoke(result: ChallengeResult) {
        val context = fragment.requireContext()
        // "connectivity" is the standard name of the connectivity system service.
        val connectivityManager = context.applicationContext.getSystemService("connectivity") as ConnectivityManager

        val capabilities = connectivityManager.activeNetwork
            ?.let { connectivityManager.getNetworkCapabilities(it) }

        // Having no active network counts as offline. So does a network that has neither Wi-Fi nor
        // cellular transport, such as one on Ethernet only.
        if (capabilities == null ||
            (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                    !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
        ) {
            showMessage(fragment.requireContext(), fragment.getString(R.string.no_internet))
            return
        }

        // The event is recorded only after the connectivity check passes.
        fragment.analyticsService.trackEvent("Challenge Rematch Clicked", eventProperties = hashMapOf("SCREEN_NAME" to "Challenge History"))

        // Only the opponent's social id, avatar and name are copied into the profile.
        val user = UserProfile(
            socialId = result.opponentSocialId,
            avatar = result.opponentAvatar,
            name = result.opponentName
        )

        val game = ChallengeGame(
            name = result.gameName,
            slug = result.gameSlug,
            thumbnail = result.gameThumbnail,
            uuid = result.gameId
        )

        // The rematch opens as a new challenge in the Creating state, with the same opponent and
        // game.
        fragment.navigationProvider.openChallengeStateScreen(
            ChallengeState.Creating(
                opponent = user,
                game = game
            )
        )
    }
}
