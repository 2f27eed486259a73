/*
 * Turns a selected list position into a tournament and asks the fragment to open it.
 */
package app.home

import com.syvalix.timepass.api.models.Tournament
import com.syvalix.timepass.api.responses.tournament.TournamentsResponse

class TournamentSelectAction(
    private val fragment: HomeFragment,
    private val tournaments: TournamentsResponse
) :
    (Int) -> Unit {
    override fun invoke(selectedIndex: Int) {
        // Throws if results is null or the index is outside the list.
        val tournament: Tournament = tournaments.results!![selectedIndex]
        fragment.openTournament(tournament)
    }
}
