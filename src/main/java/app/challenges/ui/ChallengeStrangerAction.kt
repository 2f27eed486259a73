/*
 * Handles a click by logging an analytics event and then asking the view model to challenge a
 * stranger for this game.
 */
package app.challenges.ui

import com.syvalix.timepass.app.ui.fragment.challenges.SearchOpponentViewModel
import app.ads.AnalyticsSink

class ChallengeStrangerAction(
    private val analytics: AnalyticsSink,
    private val viewModel: SearchOpponentViewModel,
    private val gameId: String
) : () -> Unit {

    override fun invoke() {
        // The event is logged before the request, so it is recorded even if challengeStranger
        // throws.
        analytics.trackEvent("Challenge Stranger Clicked")
        viewModel.challengeStranger(gameId)
    }
}
