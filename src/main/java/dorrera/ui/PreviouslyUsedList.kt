/*
 * Lays out the option picker by step type. An audio step gets a list of tunes. Every other step
 * gets a three-column grid: the cached options first, then the used-before URLs under a heading.
 * Both grid sections draw through OptionListItemContent with the same shape and scale, so each URL
 * is wrapped as an option item with only its url set.
 */
package dorrera.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.theme.tokens.AppTheme
import com.syvalix.timepass.api.responses.belbeZo.AvailableOptionItem

/**
 * The image selection sheet's grid, three to a row: the step's own options, then the resources
 * the user used before in this step. A character's tiles are square, the others taller; the tile
 * of the step's current resource is marked. An audio step's sheet lists its tunes instead.
 */
@Composable
internal fun PreviouslyUsedList(
    sheetState: MemeImageSelectionFragment,
    cachedOptionItems: List<AvailableOptionItem>,
    previouslyUsedItems: LazyPagingItems<String>,
    isGalleryOpen: State<String>,
    innerPadding: PaddingValues,
) {
    // Returning early limits the grid setup below to image steps.
    if (sheetState.selectionType == "MEME_AUDIO_TYPE") {
        // An audio step's options are tunes: listed by name and artist; a tap picks one.
        LazyColumn(Modifier.fillMaxSize().background(AppTheme.colors.background).padding(innerPadding).padding(16.dp)) {
            // The click action gets the row's index into cachedOptionItems, so the rows must keep
            // that list's order.
            items(cachedOptionItems.size) { index ->
                Column(Modifier.fillMaxWidth().clickable(onClick = OptionClickAction(sheetState, cachedOptionItems, index)).padding(vertical = 8.dp)) {
                    // A missing name or artist shows as empty text.
                    Text(text = cachedOptionItems[index].name.orEmpty(), color = AppTheme.colors.onBackground, style = AppTheme.typography.bodyBold)
                    Text(text = cachedOptionItems[index].artist.orEmpty(), color = AppTheme.colors.onBackground, style = AppTheme.typography.label2Regular)
                }
            }
        }
        return
    }
    val character = sheetState.selectionType == "MEME_CHAR_TYPE"
    // This is width over height: 1 makes square tiles, and 0.6 makes a tile 1/0.6, about 1.67
    // times as tall as it is wide.
    val aspectRatio = if (character) 1f else 0.6f
    // Inside shows the whole character without enlarging it; Crop fills the taller frame and cuts
    // off the overflow.
    val contentScale = if (character) ContentScale.Inside else ContentScale.Crop
    // Only loaded items are taken, with placeholders left out, so this section grows as pages
    // arrive.
    val usedBefore = previouslyUsedItems.itemSnapshotList.items.map { AvailableOptionItem(url = it) }
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .padding(innerPadding)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        items(cachedOptionItems.size) { index ->
            OptionListItemContent(index, cachedOptionItems, aspectRatio, sheetState, isGalleryOpen, contentScale)
        }
        // With nothing loaded yet, the heading is left out too.
        if (usedBefore.isNotEmpty()) {
            item(span = { GridItemSpan(maxLineSpan) }) {
                Text(text = "Previously used", color = AppTheme.colors.onBackground, style = AppTheme.typography.title2Bold)
            }
            items(usedBefore.size) { index ->
                // Indexed access lets the paging list request the next page as the grid nears its end.
                previouslyUsedItems[index]
                // index counts from 0 within usedBefore, matching the list passed with it.
                OptionListItemContent(index, usedBefore, aspectRatio, sheetState, isGalleryOpen, contentScale)
            }
        }
    }
}
