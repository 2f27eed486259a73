/*
 * Builds a new challenge-history paging source for its category on each call, using the view
 * model's API, so it can act as a Pager source factory.
 */
package app.ui.challenges

import com.syvalix.timepass.app.ui.fragment.challenges.ChallengeHistoryViewModel
import challenges.paging.ChallengeHistoryPagingSource

class ChallengeHistoryProvider(private val viewModel: ChallengeHistoryViewModel, private val category: String) : () -> ChallengeHistoryPagingSource {
    override fun invoke(): ChallengeHistoryPagingSource {
        return ChallengeHistoryPagingSource(this.viewModel.api, category)
    }
}
