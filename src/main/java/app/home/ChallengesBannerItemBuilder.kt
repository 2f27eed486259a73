package app.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.challenges.ui.ChallengesBanner
import app.ui.compose.UiState

/**
 * The home feed's challenges banner: the number of the user's active challenges, with a retry
 * while it cannot be loaded; a tap opens the challenges.
 */
class ChallengesBannerItemBuilder(
    private val modifier: Modifier,
    private val fragment: HomeFragment,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val count = fragment.baseViewModel.challengesCountState.collectAsState().value
        ChallengesBanner(
            modifier = Modifier.fillMaxWidth().then(modifier),
            state = count ?: UiState.LoadingState(null),
            onRetryClick = { fragment.baseViewModel.getActiveChallengesCount() },
            onClick = ChallengeBannerClickAction(fragment),
        )
    }
}
