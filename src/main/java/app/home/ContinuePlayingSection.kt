/*
 * Draws the "Continue Playing" row of games inside an animated-visibility scope, reading the game
 * list from a Compose State so the row recomposes when it changes. Game taps go straight to the
 * supplied callback, while the coin and "play now" buttons are routed back to the owning fragment,
 * each tagged with the "Continue Playing" source.
 */
package app.home

import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.R
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import components.showGameRow

class ContinuePlayingSection(
    private val gamesState: State<List<Game>>,
    private val modifier: Modifier,
    private val fragment: FavouriteScreenFragment,
    private val onGameClick: (Int) -> Unit
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        val continuePlayingScrollState = rememberLazyListState()
        // Jump back to the first game whenever the list of games changes
        LaunchedEffect(key1 = gamesState.value.joinToString { it.gameName }) {
            continuePlayingScrollState.scrollToItem(0)
        }
        showGameRow(
            modifier = modifier,
            category = stringResource(R.string.continue_playing),
            brush = null,
            games = gamesState.value,
            onGameClick = onGameClick,
            onCoinsIntroduceClick = { index ->
                val game = gamesState.value[index]
                fragment.playGame("Continue Playing", game)
            },
            onPlayNowClick = {
                fragment.openCategory("Continue Playing", fragment.getString(R.string.continue_playing))
            },
            gameItemRowState = continuePlayingScrollState
        )
    }

}
