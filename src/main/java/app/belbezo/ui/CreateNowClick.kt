/*
 * Records the Create Now analytics event, then opens the create-meme screen through the fragment's
 * navigation provider.
 */
package app.belbezo.ui

class CreateNowClick(private val fragment: BelbeZoFragment) : () -> Unit {
    override fun invoke() {
        fragment.analyticsService.trackEvent("Meme Game Create Now Clicked")
        fragment.navigationProvider.openCreateMeme()
    }
}
