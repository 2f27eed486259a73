/*
 * Builds the content lambda that the challenge grid calls for each index, from the paged games,
 * the screen's fragment and the game-pick callback.
 */
package app.ui.challenges

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import com.syvalix.timepass.api.models.Game
import components.GameCard

/**
 * One cell of the challenge screen's game grid: the game's card. A tap on it challenges the user
 * the screen was opened for at that game, or, with none, picks the game ([onGameClick]) so that an
 * opponent is picked next.
 */
fun GameItemsContent(
    gameState: LazyPagingItems<Game>,
    viewModel: SearchOpponentFragment,
    onGameClick: (Game) -> Unit,
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    // Indexing loads the next page when needed; a placeholder draws nothing.
    gameState[index]?.let { game ->
        GameCard(game, false) {
            val opponent = viewModel.challengingUser
            // The opponent is read at tap time, not when the cell was composed; with one, a
            // handler is built for this game and invoked at once with that opponent.
            if (opponent != null) ChallengeUserClickHandler(viewModel, game)(opponent) else onGameClick(game)
        }
    }
}
