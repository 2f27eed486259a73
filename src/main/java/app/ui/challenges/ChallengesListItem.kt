package app.ui.challenges

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.banner.showResult
import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.challenges.Challenge

class ChallengesListItem(
    private val challengesState: UiState<Pair<List<Challenge>, Int>>,
    private val callbacks: Icons,
) {

    /**
     * Loading, error and success are all handled by showResult, and the placeholder column is used
     * as the loading decoration.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // The banner is shown and pull-to-refresh reloads challenges through the same callbacks
        // that the success content uses.
        showResult(
            state = challengesState,
            onPullRefresh = RefreshChallengesAction(callbacks),
            showBanner = true,
            decoration = ComposableSingletons.lambda7,
            onSuccess = ChallengesListLambda(callbacks)
        )
    }
}
