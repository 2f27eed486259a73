/*
 * Fills a lazy grid with three parts in order: an optional active-challenges row, the game rows
 * chosen by the paging refresh state, and a footer row while more games load or after appending
 * fails. The decisions read the view model's challengingUser, the challenges UiState and the
 * paging load states.
 */
package app.ui.challenges

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import app.ui.compose.UiState
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.responses.challenges.Challenge
import kotlin.jvm.functions.Function1

class ActiveChallengesGridContent(
    private val viewModel: SearchOpponentFragment,
    private val challengesState: UiState<Pair<List<Challenge>, Int>>,
    private val gameState: LazyPagingItems<Game>,
    private val onGameClick: (Game) -> Unit,
) : Function1<LazyGridScope, Unit> {

    override fun invoke(
        lazyGridScope: LazyGridScope
    ) {
        // The active-challenges row appears only when no user is being challenged.
        if (viewModel.challengingUser == null) {
            // The row is hidden only when the state succeeded with a count of zero. Loading and
            // error states still show it. For example, SuccessState with second = 0 drops the row,
            // while second = 3 keeps it.
            if (challengesState !is UiState.SuccessState || challengesState.data.second != 0) {
                lazyGridScope.item(
                    key = "active-challenges",
                    span = ItemSpacingFunction::invoke,
                    content = { ChallengesListItem(
                        challengesState = challengesState,
                        viewModel = viewModel
                    )(this) }
                )
            }
        }

        // Exactly one branch runs. An error gives one full-span retry row, loading gives ten
        // shimmer placeholders, and not-loading gives the real game rows.
        when (gameState.loadState.refresh) {
            is LoadState.Error -> lazyGridScope.item(
                span = ItemSpacingFunction::invoke,
                content = { RefreshItem(gameState) }
            )

            LoadState.Loading -> lazyGridScope.items(10) { ShimmerListItem() }
            is LoadState.NotLoading -> {
                lazyGridScope.items(
                    count = gameState.itemCount,
                    key = gameState.itemKey(GameNameSelector::invoke),
                    itemContent = GameItemsContent(
                        gameState = gameState,
                        viewModel = viewModel,
                        onGameClick = onGameClick
                    )
                )

                when (gameState.loadState.append) {
                    // The footer uses a fixed key and covers both an append in progress and a
                    // failed append.
                    LoadState.Loading, is LoadState.Error -> {
                        lazyGridScope.item(
                            key = "list-append-loader",
                            span = ItemSpacingFunction::invoke,
                            content = { ChallengeListContent(gameState) }
                        )
                    }

                    is LoadState.NotLoading -> Unit
                }
            }
        }
    }
}
