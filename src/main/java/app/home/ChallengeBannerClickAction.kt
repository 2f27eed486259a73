package app.home

import app.ads.AnalyticsSink
import app.navigation.NavigationHost

/**
 * Logs the banner click before opening challenges, the same destination as the challenge widget.
 */
class ChallengeBannerClickAction(private val fragment: HomeFragment) :
    () -> Unit {
    override fun invoke() {
        AnalyticsSink.trackEvent(fragment.analyticsService, "Challenge Banner Clicked")
        NavigationHost.openChallenges(fragment.navigationProvider)
    }
}
