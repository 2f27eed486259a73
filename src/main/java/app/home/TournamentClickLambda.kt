/*
 * Opens the tournament at the clicked index of the response's results; null results or an
 * out-of-range index throw.
 */
package app.home

import com.syvalix.timepass.api.responses.tournament.TournamentsResponse

class TournamentClickLambda(
    private val receiver: HomeFragment,
    private val response: TournamentsResponse
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        val tournament = response.results!![index]
        receiver.openTournament(tournament)
    }
}
