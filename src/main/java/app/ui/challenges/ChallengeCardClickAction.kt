/*
 * Handles a tap on a challenge card by logging a click event and then opening the opponent's
 * social screen.
 */
package app.ui.challenges

import com.syvalix.timepass.api.responses.challenges.Challenge

class ChallengeCardClickAction(private val challenge: Challenge, private val viewModel: SearchOpponentFragment) : () -> Unit {

	override fun invoke() {
        // When the opponent id is null, the tap does nothing at all: no event is logged and no
        // navigation happens.
        this.challenge.opponentSocialId?.let {
            this.viewModel.analyticsService.trackEvent("User Card Clicked", eventProperties = hashMapOf(
                "SEGMENT_NAME" to "Your Challenges Section",
                "SCREEN_NAME" to "Challenge Friends Screen"
            ))
            this.viewModel.navigationProvider.openSocialScreen(it)
        }
    }
}
