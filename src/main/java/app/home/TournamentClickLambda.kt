package app.home

import com.syvalix.timepass.api.responses.tournament.TournamentsResponse

class TournamentClickLambda(
    private val receiver: HomeFragment,
    private val response: TournamentsResponse
) : (Int) -> Unit {

    /**
     * Expects a non-null tournament list and an index within it, or this throws.
     */
    override fun invoke(index: Int) {
        val tournament = response.results!![index]
        // The tournament screen (TournamentFragment, job 39) is not in the build yet; it joins with
        // its issue, and with it this call.
        // receiver.openTournament(tournament)
    }
}
