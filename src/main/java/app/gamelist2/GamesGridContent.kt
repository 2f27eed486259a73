/*
 * Fills a lazy grid with one GameDetailCard per paged game, as a function a grid's content block
 * can run directly. The paging items give the slot count and each slot's game. The card's title,
 * subtitle and picture prefer the game's property over the game's own fields. A tap goes back to
 * the fragment.
 */
package app.gamelist2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.banner.GameDetailCard
import com.syvalix.timepass.api.models.Game

/**
 * The category's games in the grid, one card each; in the list view each card shows the game's
 * name and subtitle beside its picture. A tap opens the game (AllGamesFragment.onGameSelected).
 */
class GamesGridContent(
    private val games: LazyPagingItems<Game>,
    private val fragment: AllGamesFragment,
    private val listView: Boolean,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // The slot count is the paging items' itemCount, and indexing games[index] below also lets
        // paging know how far the grid has come.
        scope.items(games.itemCount) { index ->
            // A slot whose page has not loaded yet draws nothing.
            val game = games[index] ?: return@items
            val property = game.property
            GameDetailCard(
                modifier = Modifier.fillMaxWidth(),
                showTitleRow = listView,
                title = property?.name ?: game.name ?: "",
                subTitle = property?.subtitle ?: "",
                imageUrl = property?.thumbnail ?: "",
                showPlayCount = false,
                playCountText = "",
                onClick = { AllGamesFragment.onGameSelected(fragment, game) },
                onLikeClick = {},
            )
        }
    }
}
