/*
 * Feeds the challenge-list state, a list paired with an Int, to showResult for one grid cell. It
 * passes a RefreshChallengesAction on the view model as the retry action, the four-placeholder
 * column as loading content and the list renderer as content.
 */
package app.ui.challenges

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.banner.showResult
import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.challenges.Challenge

class ChallengesListItem(
    private val challengesState: UiState<Pair<List<Challenge>, Int>>,
    private val viewModel: SearchOpponentFragment,
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        showResult(
            result = challengesState,
            onRetryClick = RefreshChallengesAction(viewModel),
            animated = true,
            loadingContent = ComposableSingletons.lambda7,
            content = { ChallengesListLambda(viewModel)(it) }
        )
    }
}
