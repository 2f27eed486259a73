/*
 * Handles the onboarding close action: it logs "Onboarding Done clicked" flagged as a close at
 * step 0, then hides the intro overlay through HomeFragment.hideDorreRaOverlay.
 */
package app.dialogs

@Suppress("unused")
class OnboardingCloseClicked(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        val params =  hashMapOf<String, Any?>(
            HomeFragment.ANALYTICS.CREATE_CLICKED to false,
            HomeFragment.ANALYTICS.CLOSE_CLICKED to true,
            HomeFragment.ANALYTICS.STEP_NUMBER to 0,
            HomeFragment.ANALYTICS.GOT_IT_CLICKED to false,
        )
        fragment.analyticsService.trackEvent("Onboarding Done clicked", eventProperties = params)
        HomeFragment.hideDorreRaOverlay(fragment)
    }
}
