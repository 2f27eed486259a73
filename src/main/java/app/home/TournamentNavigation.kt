package app.home

/**
 * Hides the bottom nav and records the press before opening tournaments.
 */
internal class TournamentNavigation(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.sharedPrefsService.setShowBottomNav(false)
        fragment.trackQuickCardPressed("Tournament")
        // The tournaments list (TournamentsListFragment, job 38) is not in the build yet; it joins
        // with its issue, and with it this call.
        // fragment.navigationProvider.openTournaments()
    }
}
