/*
 * Supplies a new LeaderboardPagingSource on each invoke, built from the slug, the view model's api
 * and the token, with a callback that writes its value into the view model's pageState.
 */
package tournament

import app.paging.LeaderboardPagingSource
import com.syvalix.timepass.app.ui.fragment.tournaments.viewmodel.TournamentViewModel

class DataSourceFactory(private val slug: String, private val viewModel: TournamentViewModel, private val userToken: String) : Function0<LeaderboardPagingSource> {
    override fun invoke(): LeaderboardPagingSource {
        val dataSource = LeaderboardPagingSource(slug, viewModel.api, true, userToken) {
            viewModel.pageState.value = it
        }
        return dataSource

    }
}
