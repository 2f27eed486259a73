package app.ui.challenges

/** Logs the history click and opens the challenge history screen. */
class ChallengesHistoryAction(private val owner: SearchOpponentFragment) {
    operator fun invoke() {
        val d = owner
        // The screen name parameter tags which screen the click came from.
        d.analyticsService.trackEvent(
            eventName = "Challenges History Clicked",
            eventProperties = hashMapOf(
                "SCREEN_NAME" to "Challenge Friends Screen",
            ),
        )
        d.navigationProvider.openChallengeHistory()
    }
}
