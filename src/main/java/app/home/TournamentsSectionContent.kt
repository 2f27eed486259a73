/*
 * Shows a TournamentList from a TournamentsResponse, starting at the pageIndex and scrollOffset
 * stored on HomeFragment. The dispose, item, view-all and refresh callbacks are helpers built on
 * that fragment, and the item helper also gets the whole response.
 */
package app.home

import androidx.compose.runtime.Composable
import com.syvalix.timepass.api.responses.tournament.TournamentsResponse
import app.tournament.TournamentList

class TournamentsSectionContent(
    val fragment: HomeFragment
) {

    @Composable
    operator fun invoke(response: TournamentsResponse) {
        val tournaments = response.results
        // A null or empty results list draws nothing, refresh action included.
        if (!tournaments.isNullOrEmpty()) {
            TournamentList(
                list = tournaments,
                initialPage = fragment.pageIndex,
                initialOffset = fragment.scrollOffset,
                onDispose = UpdateScrollStateLambda(
                    fragment
                ),
                onItemClick = TournamentClickLambda(
                    fragment,
                    response
                ),
                onViewAllClick = TournamentOpenFunction(
                    fragment
                ),
                onRefreshClick = ReloadDataLambda(
                    fragment
                ),
            )
        }
    }

}
