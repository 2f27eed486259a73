package app.ui.challenges

import com.syvalix.timepass.app.ui.fragment.challenges.ChallengeHistoryViewModel

class ObserveSelectedCategoryJob(private val viewModel: ChallengeHistoryViewModel) {
    suspend fun run() {
        // Maps the selected tab index to the result filter sent to the history source.
        viewModel.pageFlow.collect { selected ->
            this.viewModel.filterByState(when (selected) {
                // Index 0 and any unknown index map to an empty filter.
                1 -> "won"
                2 -> "lost"
                3 -> "tie"
                else -> ""
            })
        }
    }
}
