/*
 * Composes the challenges banner as a lazy-list item. It reads the count state from the fragment's
 * activity-scoped view model on every composition. Retry re-runs the view model's count load, and
 * a tap goes to ChallengeBannerClickAction.
 */
package app.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.challenges.ui.ChallengesBanner
import app.ui.compose.UiState

/**
 * Lazy-list item for the challenges banner: the count of the user's active challenges, which the
 * view model loads at start, with a retry of that count; a tap opens the challenges.
 */
internal class ChallengesBannerItemBuilder(
    private val modifier: Modifier,
    private val homeFragment: HomeFragment,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Looked up on the fragment each time, so the banner follows whatever the shared view
        // model currently holds.
        val viewModel = homeFragment.baseViewModel
        // The count stays null until its first load starts.
        val count = viewModel.challengesCountState.collectAsState().value ?: UiState.LoadingState(null)
        ChallengesBanner(
            modifier = Modifier.fillMaxWidth().then(modifier),
            state = count,
            onRetryClick = viewModel::getActiveChallengesCount,
            onClick = ChallengeBannerClickAction(homeFragment),
        )
    }
}
