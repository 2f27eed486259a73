/*
 * Click handler that records a downloaded-games analytics event carrying one true flag, then
 * navigates to the downloads screen through the fragment's navigation provider.
 */
package app.fragment

class DownloadedGamesClick(
    private val fragment: ProfileFragment,
) : () -> Unit {
    override fun invoke() {
        val trackingParams = hashMapOf<String, Any?>(
            "DOWNLOADED_GAMES_PRESSED" to true,
        )
        fragment.analyticsService.trackEvent(
            "Downloaded Games Pressed",
            "downloaded_games_pressed",
            trackingParams,
            true,
            true,
            true,
            true,
            true,
        )
        fragment.navigationProvider.showDownloadsFragment()
    }
}
