/*
 * Renders a three-column game grid over a bottom action card inside one full-screen column. The
 * grid always starts with a full-width offline header. If `list` has games, a downloaded-games
 * header and one cell per game follow; otherwise a full-width empty-state text follows. The card
 * holds a manage-downloads button and a try-again button. After a tap, the try-again button gives
 * way to a spinner for two seconds, tracked by state local to this composable, while the other
 * callbacks are passed through unchanged.
 */
package app.gamelist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.api.models.Game
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import app.theme.tokens.AppTheme
import app.theme.tokens.DefaultDimensions

/**
 * `viewType` and `expiresAtFlowGenerator` are only handed on to each game cell, and `onItemClick`
 * is given to the cells along with their index. A caller can pass its own `gridState` to keep or
 * drive the scroll position; otherwise a remembered one is used.
 */
@Composable
fun CategoryGamesGrid(
    viewType: Int? = null,
    list: List<Game>,
    expiresAtFlowGenerator: (String) -> Flow<String>,
    onItemClick: (index: Int) -> Unit,
    onManageDownloadedGamesClick: () -> Unit,
    onTryAgainClick: () -> Unit,
    gridState: LazyGridState = rememberLazyGridState()
) {
    val colors = AppTheme.colors

    // The grid takes `weight(1f)`, so the card below keeps its measured height and the grid gets
    // whatever space is left.
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = if (list.isEmpty()) Arrangement.Center else Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

            // Fixed 3 columns with 10dp gaps both ways; horizontal padding comes from the shared
            // dimension tokens.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.weight(1f),
                state = gridState,
                contentPadding = PaddingValues(horizontal = DefaultDimensions.gridHorizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {

                // Spanning `maxLineSpan` makes this header fill a whole row of three, and it comes
                // first in both branches.
                item(
                    span = { GridItemSpan(maxLineSpan) },

                    ) {

                    OfflineScreenContent.offlineItemContent.invoke()
                }


                if (list.isNotEmpty()) {

                    item(
                        span = { GridItemSpan(maxLineSpan) },

                        ) {

                        OfflineScreenContent.downloadedGamesItemContent.invoke()
                    }

                    // One item per list index. Compose requires the keys built from `list` to be
                    // unique across the grid's items, and matching content types let it reuse cell
                    // layouts.
                    items(
                        list.size,
                        key = IndexedItemAdapter(GameIconSelector, list),
                        contentType = ItemLookup(list)
                    ) { index ->

                        GameItemComposable(
                            list,
                            viewType,
                            onItemClick,
                            expiresAtFlowGenerator,
                            index
                        )
                    }
                } else {
                    // when the list is empty

                    item(
                        span = { GridItemSpan(maxLineSpan) },

                        ) {

                        // Full-row empty-state text, shown in place of the downloaded header and
                        // the game cells.
                        OfflineScreenContent.offlineEmptyTextContent.invoke()
                    }
                }
            }


        // Card sits under the grid with a 10dp shadow and only its top corners rounded.
        Card(
            Modifier
                .fillMaxWidth()
                .shadow(10.dp, spotColor = colors.shadow)
                .padding(top = 6.dp), shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
            colors = CardDefaults.cardColors(containerColor = colors.background, contentColor = colors.primary)
        ) {

            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Button(
                    onClick = { onManageDownloadedGamesClick() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 14.dp, end = 16.dp)
                        .clip(RoundedCornerShape(40.dp))
                        .background(colors.primary),
                ) {

                    OfflineScreenContent.manageDownloadsButtonContent.invoke()
                }

                // Remembered in this scope, so it resets to false whenever the card leaves
                // composition.
                var showLoading by remember { mutableStateOf(false) }

                if (showLoading) {

                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .size(32.dp),
                        color = colors.infoColor,
                        strokeWidth = 2.dp,
                        trackColor = Color.LightGray
                    )
                    // Keyed on `Unit`, the effect starts when the spinner enters composition.
                    // After 2000 ms it clears the flag, which removes both the spinner and the
                    // effect. Each later tap composes it again, so every tap gets a fresh
                    // two-second timer.
                    LaunchedEffect(Unit) {
                        // hide the loading indicator again after two seconds
                        delay(2000L)
                        showLoading = false
                    }
                } else {
                    // `onTryAgainClick` runs first, and then the flag swaps this button for the
                    // spinner. The spinner's two seconds do not depend on how the retry ends, and
                    // no second tap is possible while it shows.
                    Button(
                        onClick = {
                            onTryAgainClick()
                            showLoading = true
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, end = 20.dp)
                    ) {

                        OfflineScreenContent.tryAgainButtonContent.invoke()
                    }
                }
            }
        }
    }
}
