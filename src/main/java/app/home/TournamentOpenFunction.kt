package app.home

/**
 * Clears the tournament badge before navigating to tournaments.
 */
class TournamentOpenFunction(private val receiver: HomeFragment) : () -> Unit {

    override fun invoke() {
        receiver.prefs.setShowTournamentBadge(false)
        receiver.trackNavigation("Tournament")
        receiver.navigator.openTournaments()
    }
}
