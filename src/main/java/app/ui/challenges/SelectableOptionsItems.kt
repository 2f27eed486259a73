/*
 * Renders one option as a circular filter chip whose colours and border switch to the tertiary
 * scheme when its index equals the shared selected index. Clicks go through SelectedIndexAction
 * with the index, the callback and the state.
 */
package app.ui.challenges

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.graphics.Color

class SelectableOptionsItems(
    private val options: List<String>,
    private val selectedIndex: State<Int>,
    private val onSelect: (Int) -> Unit,
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Throws if the index is past the end of options, so the lazy item count must not exceed
        // options.size.
        val text = options[index]
        // Reading the state here subscribes this chip to it, so a selection change recomposes the
        // chip and moves the highlight.
        val isSelected = index == selectedIndex.value
        FilterChip(selected = isSelected,
            onClick = remember(index, selectedIndex, onSelect) {
                SelectedIndexAction(index,
                    onSelect,
                    selectedIndex)
            },
            label = { TextLambda(text)() },
            shape = CircleShape,
            colors = FilterChipDefaults.filterChipColors(containerColor = MaterialTheme.colorScheme.primary,
                labelColor = MaterialTheme.colorScheme.secondary,
                selectedContainerColor = MaterialTheme.colorScheme.tertiary,
                selectedLabelColor = Color.Black),
            border = FilterChipDefaults.filterChipBorder(true,
                index == selectedIndex.value,
                borderColor = MaterialTheme.colorScheme.primary,
                selectedBorderColor = MaterialTheme.colorScheme.tertiary,
                borderWidth = 1.dp,
                selectedBorderWidth = 1.dp))
    }
}
