/*
 * Logs an ad-free banner click, tagged with the premium store screen name, through the fragment's
 * analytics service, then opens a dialog through its navigation provider.
 */
package obrotor

import kotlin.jvm.internal.Lambda

class AdFreeBannerClickAction(private val fragment: ObroTorFragment) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val screen =
            this.fragment
        val options = hashMapOf<String, Any?>(
            Pair(
                "SCREEN_NAME",
                "Premium Store Screen"
            )
        )
        screen.analyticsService.trackEvent(
            "Ad Free Banner Clicked",
            eventProperties = options,
        )
        screen.navigationProvider.openDialogFragment()
    }
}
