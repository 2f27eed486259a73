/*
 * Lays out the paged meme templates in a two-column lazy grid inside the scaffold's padding.
 * Scrolling follows the paging refresh state. The cells come from BelbeZoGridContent, which
 * receives the same paging items and the fragment.
 */
package app.belbezo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.syvalix.timepass.api.responses.belbeZo.response.DorreRa
import app.theme.tokens.AppTheme

@Composable
internal fun DorreRaContent(
    gameState: LazyPagingItems<DorreRa>,
    dorreRaFragment: DorreRaFragment,
    padding: PaddingValues
) {
    val colors = AppTheme.colors
    // Scrolling is enabled only once the templates have loaded; while loading or after a failed
    // load the grid stays fixed.
    val isError = gameState.loadState.refresh is LoadState.NotLoading

    // Background is applied before padding, so the theme colour also fills the scaffold inset
    // area. fillMaxSize then takes whatever space is left.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .background(colors.background)
            .padding(padding)
            .fillMaxSize(),
        contentPadding = PaddingValues(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        userScrollEnabled = isError
    ) {
        // BelbeZoGridContent returns a function; calling it with this grid's scope emits the
        // template cells into the grid.
        BelbeZoGridContent(gameState, dorreRaFragment)(this)
    }
}
