/*
 * Lays out the paged memes in a three-column grid inside the scaffold padding. It also slides in a
 * scroll-to-top button whenever the first visible item is no longer the first one. The grid, the
 * visibility flag and the scroll action all share one grid state. Each cell also gets the view
 * model's favourite map as collected state.
 */
package app.belbezo.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.theme.tokens.LocalTimepassColors
import com.syvalix.timepass.api.responses.belbeZo.Meme

@Composable
fun MemeCardsContent(
    screen: DorreRaFragment,
    memeSource: LazyPagingItems<Meme>,
    internalPadding: PaddingValues
) {
    val coroutineScope = rememberCoroutineScope()
    val gridState = rememberLazyGridState()
    // derivedStateOf passes on only changes of the index, not every scrolled pixel, so the
    // button's visibility recomposes only when the index changes.
    val firstVisibleItemIndex = remember { derivedStateOf { gridState.firstVisibleItemIndex } }
    // The scope is tied to this composition, and the scroll action built from it and the grid
    // state goes to the button.
    val scrollToTop = LaunchMoveUpClick(coroutineScope, gridState)
    // The likes confirmed in this run of the app go to each grid cell.
    val loadingState = screen.baseViewModel.gameFavoriteMap.collectAsState()
    val colors = LocalTimepassColors.current

    // Box stacks its children in order, so the button is drawn over the grid, at the top centre.
    Box(
        modifier = Modifier
            .background(colors.background)
            .padding(internalPadding)
            .fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.fillMaxSize(),
            state = gridState,
            contentPadding = PaddingValues(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            content = MemeGridContent(memeSource, screen, loadingState)
        )
        // Scroll-to-top button, shown once the grid is scrolled past the first item
        AnimatedVisibility(
            visible = firstVisibleItemIndex.value != 0,
            enter = fadeIn() + slideInVertically(initialOffsetY = { it }),
            exit = fadeOut() + slideOutVertically(targetOffsetY = { it })
        ) {
            AnimatedCloseContent(scrollToTop)
        }
    }
}
