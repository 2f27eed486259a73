package obrotor

import app.ads.AnalyticsSink
import kotlin.jvm.internal.Lambda

class AdFreeBannerClickAction(private val fragment: ObroTorFragment) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val screen =
            this.fragment
        val options = mapOf(
            Pair(
                "SCREEN_NAME",
                "Premium Store Screen"
            )
        )
        // Logs the click before navigation, so it is recorded even if the new screen fails to
        // open.
        AnalyticsSink.AnalyticsSinkDefaults.trackEvent(
            screen.getAnalyticsService(),
            "Ad Free Banner Clicked",
            options,
            false,
            false,
            false,
            250
        )
        screen.navigationProvider.openAdFreeScreen()
    }
}
