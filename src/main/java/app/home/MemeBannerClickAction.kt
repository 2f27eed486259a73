/*
 * Logs a meme-banner click for the Home screen, then sets the view model's suggested index to 2.
 */
package app.home

internal class MemeBannerClickAction(
    private val homeFragment: HomeFragment,
) : Function0<Unit> {
    override fun invoke() {
        val fragment = this.homeFragment
        fragment.analyticsService.trackEvent(
            "Meme Banner Clicked",
            eventProperties = hashMapOf("SCREEN_NAME" to "Home"),
        )
        fragment.baseViewModel.setSuggestedIndex(2)
    }
}
