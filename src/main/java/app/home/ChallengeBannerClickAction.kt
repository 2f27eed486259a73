/*
 * Banner click handler: logs a "Challenge Banner Clicked" analytics event, then opens the
 * challenge-user screen.
 */
package app.home

import app.ads.AnalyticsSink

class ChallengeBannerClickAction(private val fragment: HomeFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.analyticsService.trackEvent("Challenge Banner Clicked")
        fragment.navigationProvider.showChallengeUserFragment()
    }
}
