/*
 * Records a manage-downloaded-games analytics event tagged with the Home screen, then runs the
 * supplied onConfirm callback.
 */
package app.home

internal class ManageDownloadsClickAction(
    private val homeFragment: HomeFragment,
    private val onConfirm: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        val fragment = this.homeFragment
        fragment.analyticsService.trackEvent(
            "Manage Downloaded Games Pressed",
            "manage_downloaded_games_pressed",
            hashMapOf(
                "MANAGE_DOWNLOADED_GAMES_PRESSED" to true,
                "SCREEN_NAME" to "Home",
            ),
            true,
            true,
            true,
            true,
            true,
        )
        // This call runs after tracking, so the event is already sent even if the callback
        // navigates away or throws.
        this.onConfirm()
    }
}
