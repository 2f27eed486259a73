/*
 * Shows the tournaments block in a lazy list slot while a boolean State is true, using
 * AnimatedVisibility's default enter and exit animations. Inside it, AnimatedTournamentsContent
 * draws the tournaments UiState.
 */
package app.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.tournament.TournamentsResponse

class ItemVisibilityLambda(
    private val visibleState: State<Boolean>,
    private val modifier: Modifier,
    private val tournamentsState: State<UiState<TournamentsResponse>>,
    private val receiver: NewHomeFragment
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        AnimatedVisibility(visible = visibleState.value) {
            AnimatedTournamentsContent(modifier, tournamentsState, receiver).invoke(this)
        }
    }
}
