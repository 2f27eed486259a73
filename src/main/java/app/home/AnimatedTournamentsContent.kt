/*
 * Draws the tournaments section inside an animated visibility scope by passing the current UiState
 * to the shared result screen. The result screen picks what to draw from that state: a loading
 * view, a retry path through RetryTournamentsLambda, or the loaded response drawn by
 * TournamentsContentLambda.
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

class AnimatedTournamentsContent(
    private val modifier: Modifier,
    private val tournamentsState: State<UiState<TournamentsResponse>>,
    private val receiver: NewHomeFragment
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The caller's modifier is chained after the full width and centering modifiers, so its
        // settings apply last.
        ResultScreen(
            Modifier.fillMaxWidth().wrapContentWidth(Alignment.CenterHorizontally).then(modifier),
            tournamentsState.value,
            RetryTournamentsLambda(receiver),
            true,
            loadingContent = HomeComposables.tournamentsLoading,
            content = { response -> TournamentsContentLambda(receiver).invoke(response) }
        )
    }
}
