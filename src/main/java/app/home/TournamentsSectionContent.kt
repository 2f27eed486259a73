package app.home

import com.syvalix.timepass.api.responses.tournament.TournamentsResponse
import kotlin.jvm.internal.Lambda
import app.tournament.TournamentList
import x1.i_2

class TournamentsSectionContent(
    val fragment: HomeFragment
) : Lambda<Unit>(3), Function3<TournamentsResponse, i_2, Int, Unit> {

    override fun invoke(response: TournamentsResponse, composer: i_2, changed: Int) {
        val tournaments = response.results
        // When the results are null or empty, nothing is emitted, so the section takes no space.
        if (!tournaments.isNullOrEmpty()) {
            TournamentList(
                null,
                response.results,
                fragment.pageIndex,
                fragment.scrollOffset,
                UpdateScrollStateLambda(
                    fragment
                ),
                TournamentClickLambda(
                    fragment,
                    response
                ),
                TournamentOpenFunction(
                    0,
                    fragment,
                    HomeFragment::class.java,
                    "onTournamentsViewAllClick",
                    "onTournamentsViewAllClick()V",
                    0
                ),
                ReloadDataLambda(
                    fragment
                ),
                composer,
                64,
                1
            )
        }
    }

}
