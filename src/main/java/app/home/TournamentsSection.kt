/*
 * Renders the tournaments UiState through the showResult helper, centred horizontally at full
 * width with the caller's modifier applied last. The result is read from the State on each
 * composition, so new states recompose the section. Retry calls RefreshGamesAction, the loading
 * slot is empty, and loaded data goes to TournamentsSectionContent.
 */
package app.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.banner.showResult as ResultScreen
import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.tournament.TournamentsResponse

internal class TournamentsSection(
    private val modifier: Modifier,
    private val tournaments: State<UiState<TournamentsResponse>>,
    private val homeFragment: HomeFragment,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        ResultScreen(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .then(modifier),
            result = tournaments.value,
            onRetryClick = RefreshGamesAction(homeFragment),
            animated = true,
            loadingContent = { },
            content = { TournamentsSectionContent(homeFragment)(it) },
        )
    }
}
