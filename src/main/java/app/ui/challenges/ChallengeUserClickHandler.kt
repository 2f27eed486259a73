/*
 * Turns a tapped opponent profile into a new challenge. It logs an analytics event, then opens the
 * challenge state screen in the Creating state with a ChallengeGame built from the chosen game,
 * where a missing slug, thumbnail or uuid becomes an empty string.
 */
package app.ui.challenges

import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.responses.challenges.ChallengeGame
import com.syvalix.timepass.api.responses.social.UserProfile

class ChallengeUserClickHandler(
    private val viewModel: SearchOpponentFragment,
    private val game: Game
) : (UserProfile) -> Unit {
    override fun invoke(opponentUser: UserProfile) {
        viewModel.analyticsService.trackEvent(
            eventName = "Challenge User Clicked",
            eventProperties = hashMapOf(
                "SCREEN_NAME" to "Challenge Friends Screen"
            )
        )
        viewModel.navigationProvider.openChallengeStateScreen(
            ChallengeState.Creating(
                opponentUser, ChallengeGame(
                    name = game.name,
                    slug = game.slug ?: "",
                    thumbnail = game.property?.thumbnail ?: "",
                    uuid = game.uuid ?: ""
                )
            )
        )
    }
}
