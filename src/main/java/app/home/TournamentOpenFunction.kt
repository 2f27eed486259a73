/*
 * Hides the bottom navigation, logs a Tournament quick card press, then opens the tournaments
 * screen.
 */
package app.home

class TournamentOpenFunction(private val receiver: HomeFragment) : () -> Unit {

    override fun invoke() {
        receiver.sharedPrefsService.setShowBottomNav(false)
        receiver.trackQuickCardPressed("Tournament")
        receiver.navigationProvider.openTournaments()
    }
}
