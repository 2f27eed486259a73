/*
 * Handles the help button of the opponent search screen: it reports an analytics event, then asks
 * the owner's navigation provider to show the challenge FAQ section with four fixed rule lines.
 */
package app.ui.challenges

import faq.FaqMode

/** Logs the help click and opens the challenge rules sheet. */
class ChallengeHelpAction(private val owner: SearchOpponentFragment) {
    /**
     * Reads the owner's injected lateinit services, so calling this before injection throws.
     */
    operator fun invoke() {
        val d = owner
        d.analyticsService.trackEvent(
            eventName = "Challenge Help Clicked",
        )
        d.navigationProvider.showFaq(
            section = FaqMode.Challenge,
            items = listOf(
                "The created challenge will last for one hour.",
                "Users can create one challenge at a time for each game.",
                "If the other user doesn't join within the one-hour window, the coins will be refunded to the user who initiated the challenge.",
                "Only two users can participate in the challenge at a time: the creator and the one challenged to play.",
            ),
            emptyMap(),
            null,
        )
    }
}
