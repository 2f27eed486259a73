/*
 * Does the same as ChallengeStrangerAction: it logs the same event name and then makes the same
 * challengeStranger call with the same game id.
 */
package app.challenges.ui

import com.syvalix.timepass.app.ui.fragment.challenges.SearchOpponentViewModel
import app.ads.AnalyticsSink

class ChallengeStrangerRetryAction(
    private val analytics: AnalyticsSink,
    private val viewModel: SearchOpponentViewModel,
    private val gameId: String
) : () -> Unit {

    override fun invoke() {
        analytics.trackEvent("Challenge Stranger Clicked")
        viewModel.challengeStranger(gameId)
    }
}
