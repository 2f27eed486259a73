package app.home

/**
 * Hides the bottom nav and records the press before opening tournaments.
 */
class TournamentOpenFunction(private val receiver: HomeFragment) : () -> Unit {

    override fun invoke() {
        receiver.sharedPrefsService.setShowBottomNav(false)
        receiver.trackQuickCardPressed("Tournament")
        // The tournaments list (TournamentsListFragment, job 38) is not in the build yet; it joins
        // with its issue, and with it this call.
        // receiver.navigationProvider.openTournaments()
    }
}
