/*
 * Records a try-again analytics event tagged with the Home screen, then runs the supplied onRetry
 * callback. The event is therefore logged before any retry work starts.
 */
package app.home

internal class TryAgainAction(
    private val homeFragment: HomeFragment,
    private val onRetry: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        HomeFragment.TAG
        val fragment = this.homeFragment
        fragment.analyticsService.trackEvent(
            "Try Again Pressed",
            "try_again_pressed",
            hashMapOf(
                "TRY_AGAIN_PRESSED" to true,
                "SCREEN_NAME" to "Home",
            ),
            true,
            true,
            true,
            true,
            true,
        )
        this.onRetry()
    }
}
