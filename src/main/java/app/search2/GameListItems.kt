/*
 * Renders one cell of a paged game grid: it looks up the game at the cell index and, once that
 * game is loaded, draws a detail card that animates its placement. Clicking the card reports the
 * game, the current title and the first string of the page pair at the selected index. These
 * values are read when the click happens, not when the card is composed.
 */
package app.search2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import app.banner.GameDetailCard
import com.syvalix.timepass.api.models.Game
import g1.LazyGridItemScope
import hy.Pair
import x1.Composable
import x1.State
import x8.LazyPagingItems

internal class GameListItems(
    private val gameSource: LazyPagingItems<Game>,
    private val isVertical: Boolean,
    private val onGameClick: (Game, String, String) -> Unit,
    private val titleState: State<String>,
    private val pagesState: State<List<Pair<String, String>>>,
    private val pageIndexState: State<Int>
) : @Composable LazyGridItemScope.(Int) -> Unit {
   @Composable
   override  fun invoke(p1: LazyGridItemScope, p2: Int) {

        // A slot that has not loaded yet yields null here.
        val game = gameSource[p2]

        // A null slot draws nothing, so the cell stays empty until its data arrives.
        game?.let {
            val modifier = with(p1) { Modifier.fillMaxSize(1f).animateItemPlacement() }
            // Requires both property and its name to be set; a null in either throws during
            // composition.
            val property = game.property!!
            // A missing subtitle shows as empty text, and a missing premium flag counts as false.
            GameDetailCard(
                modifier = modifier,
                isVertical = isVertical,
                title = property.name!!,
                subTitle = property.subtitle ?: "",
                bannerUrl = property.thumbnail,
                isPenny = game.isPremium ?: false,
                expiredAt = game.expiresAt,
                onClick = {
                    onGameClick(
                        game,
                        titleState.value,
                        pagesState.value[pageIndexState.getSelectedIndex()].first
                    )
                },
                onMoreClick = EmptyAction
            )
        }

    }
}
