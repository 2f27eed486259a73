/*
 * Click handler that logs a challenges-history analytics event tagged with the Profile screen,
 * then opens challenge history.
 */
package app.fragment

internal class ChallengesHistoryClickAction(private val fragment: ProfileFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.analyticsService.trackEvent("Challenges History Clicked", eventProperties = hashMapOf("SCREEN_NAME" to "Profile"))
        fragment.navigationProvider.openChallengeHistory()
    }
}
