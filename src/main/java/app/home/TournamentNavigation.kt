/*
 * Hides the bottom navigation, records a tournament quick-card press, then opens the tournaments
 * screen, in that order.
 */
package app.home

internal class TournamentNavigation(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.sharedPrefsService.setShowBottomNav(false)
        fragment.trackQuickCardPressed("Tournament")
        fragment.navigationProvider.openTournaments()
    }
}
