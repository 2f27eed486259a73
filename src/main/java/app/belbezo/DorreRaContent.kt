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
import com.syvalix.timepass.api.responses.belbeZo.response.DorreRa
import app.theme.tokens.AppTheme

@Composable
internal fun DorreRaContent(
    gameState: x8.c_2<DorreRa>,
    dorreRaFragment: DorreRaFragment,
    padding: PaddingValues
) {
    val colors = AppTheme.colors
    // Scrolling is enabled only when the game state's inner status matches this error type; in
    // every other state the grid stays fixed.
    val isError = gameState.e().a is w8.j0_2.c_2

    // Two fixed columns with the same 12 dp gap inside and around the grid, so the edges and
    // gutters stay even whatever the width.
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
        belbeZoGridContent(
            gameState = gameState,
            dorreRaFragment = dorreRaFragment
        )
    }
}
