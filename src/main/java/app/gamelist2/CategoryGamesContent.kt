/*
 * Draws a category's games as a fixed-column lazy grid inside a full-size box, with a move-up
 * button layered over it. The grid's scroll state feeds a derived first-visible-index value that
 * shows or hides the button. The button's click launches a scroll back to the top in the given
 * scope.
 */
package app.gamelist2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.theme.tokens.LocalTimepassColors as LocalAppColors
import com.syvalix.timepass.api.models.Game
import kotlinx.coroutines.CoroutineScope

class CategoryGamesContent(
    private val scope: CoroutineScope,
    private val index: Int,
    private val games: LazyPagingItems<Game>,
    private val fragment: AllGamesFragment,
    private val isEnabled: Boolean
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val controller = rememberLazyGridState()
        // Reading firstVisibleItemIndex through derivedStateOf means this content only recomposes
        // when the index itself changes, not on every scroll offset change; remember keeps one
        // derived state bound to the remembered controller.
        val visibleState by remember { derivedStateOf(FirstVisibleItemIndexLambda(controller)) }
        val colors = LocalAppColors.current
        // Background comes before padding, so the colour also fills the padded edges while the
        // grid is inset by paddingValues.
        val boxModifier = Modifier
            .background(colors.background, RectangleShape)
            .padding(paddingValues)
            .fillMaxSize()
        Box(modifier = boxModifier, contentAlignment = Alignment.Center) {
            // index is the column count; GridCells.Fixed requires it to be positive, so a value of
            // 3 gives three columns with 10 dp gaps between them.
            LazyVerticalGrid(
                columns = GridCells.Fixed(index),
                modifier = Modifier.fillMaxSize(),
                state = controller,
                contentPadding = PaddingValues(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                content = GamesGridContent(games, fragment, isEnabled)
            )
            // The move-up button is shown once the grid is scrolled past its first item
            AnimatedVisibility(
                visible = visibleState != 0,
                enter = fadeIn() + slideInVertically(initialOffsetY = { it }),
                exit = fadeOut() + slideOutVertically(targetOffsetY = { it }),
                content = { AnimatedVisibilityContent(MoveUpButtonClickLauncher(scope, controller)) }
            )
        }
    }
}
