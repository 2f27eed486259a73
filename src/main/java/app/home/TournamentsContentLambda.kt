/*
 * Draws the loaded tournaments as a list whose starting scroll index and offset come from the
 * fragment. Scroll updates, item clicks, view all clicks and list events are each routed to
 * callbacks bound to that fragment.
 */
package app.home

import androidx.compose.runtime.Composable
import app.tournament.TournamentList
import com.syvalix.timepass.api.responses.tournament.TournamentsResponse

class TournamentsContentLambda(private val receiver: NewHomeFragment) {

    @Composable
    operator fun invoke(response: TournamentsResponse) {
        val tournaments = response.tournaments
        // The list is only shown when there is at least one tournament
        if (!tournaments.isNullOrEmpty()) {
            // The fragment's scroll index and offset are read each time this block composes.
            TournamentList(
                tournaments = tournaments,
                scrollIndex = receiver.tournamentScrollIndex,
                scrollOffset = receiver.tournamentScrollOffset,
                onScroll = TournamentsScrollCallback(receiver),
                onTournamentClick = TournamentItemClickCallback(receiver, response),
                onViewAllClick = receiver::onTournamentsViewAllClick,
                onListEvent = TournamentListEventLambda(receiver)
            )
        }
    }
}
