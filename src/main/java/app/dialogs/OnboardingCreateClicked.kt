/*
 * Handles a tap on the onboarding "create" label: it hides the intro overlay and logs the done
 * event flagged as create at step 0. It then asks the view model for tab index 2, which the pager
 * reaches through the suggestedIndexState observer.
 */
package app.dialogs

class OnboardingCreateClicked(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        HomeFragment.hideDorreRaOverlay(fragment)
        val params =  hashMapOf<String, Any?>(
            HomeFragment.ANALYTICS.CREATE_CLICKED to true,
            HomeFragment.ANALYTICS.CLOSE_CLICKED to false,
            HomeFragment.ANALYTICS.STEP_NUMBER to 0,
            HomeFragment.ANALYTICS.GOT_IT_CLICKED to false,
        )
        fragment.analyticsService.trackEvent("Onboarding Done clicked", eventProperties = params)
        fragment.viewModel.setSuggestedIndex(2)
    }
}
