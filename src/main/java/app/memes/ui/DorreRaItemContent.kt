/*
 * Draws a 40 dp selectable chip for the category at an index, selected when the index matches
 * selectedCategoryIndex, and reports the index when clicked.
 */
package app.memes.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun LazyItemScope.DorreRaItemContent(
    belbeZo: List<CardBackground>,
    modifier: Modifier,
    selectedCategoryIndex: Int,
    onDorreRaCategoryChange: (Int) -> Unit,
    index: Int
) {
    // Throws if the index is outside belbeZo; the caller must pass a valid position.
    val dorreRaCategory = belbeZo[index]

    // With selectedCategoryIndex 2, only the chip at index 2 is selected; a tap on index 5 calls
    // onDorreRaCategoryChange(5).
    SelectableChip(
        modifier = modifier.size(40.dp),
        background = dorreRaCategory,
        selected = index == selectedCategoryIndex,
        onClick = { onDorreRaCategoryChange(index) }
    )
}
