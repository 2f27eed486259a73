/*
 * Draws the home feed item at a given index as a row of that category's games. Taps go to the
 * fragment's playGame and openCategory. Nothing is drawn while that index's page is not yet
 * loaded.
 */
package app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.gamelist.showGameRow
import com.syvalix.timepass.api.models.Result
import kotlinx.coroutines.flow.Flow

/**
 * One category of the home feed's paged categories: a row of its games in the category's template,
 * where a game opens the game screen and "View all" opens the category's full list.
 */
class CategoryPagingItemsBuilder(
    private val viewModel: LazyPagingItems<Result>,
    private val modifier: Modifier,
    private val expiresAtFlow: (String) -> Flow<String>,
    private val fragment: HomeFragment,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Reading the item also tells paging how far the list has come, so it loads the next page.
        val category = viewModel[index] ?: return
        // A null games list becomes empty, so the row and the click lambda index the same list.
        val games = category.games.orEmpty()
        val name = category.name ?: ""
        // A played game reports the category name as its source. View all falls back to an empty
        // uuid and template 1 when the category lacks them.
        showGameRow(
            modifier = modifier,
            name = name,
            gameType = category.templateId,
            list = games,
            expiresAtFlowGenerator = expiresAtFlow,
            onItemClick = { position -> fragment.playGame(name, games[position]) },
            onViewAllClick = { fragment.openCategory(category.uuid ?: "", name, category.templateId ?: 1) },
        )
    }
}
