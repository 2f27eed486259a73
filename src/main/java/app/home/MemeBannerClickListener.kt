/*
 * Logs a Home-screen click on the meme banner, then sets the view model's suggested index to 2.
 */
package app.home

class MemeBannerClickListener(
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        fragment.analyticsService.trackEvent(
            "Meme Banner Clicked",
            eventProperties = hashMapOf("SCREEN_NAME" to "Home")
        )
        fragment.baseViewModel.setSuggestedIndex(2)
    }
}
