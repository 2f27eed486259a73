/*
 * Renders one entry of an integer option list as a full-width ToggleChip labelled with the value.
 * The chip is selected only when the value equals selected, so a null selection marks none. A
 * click reports the value, not its index, to onSelect.
 */
package app.ui.selection

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class IndexedItemContent(
    private val values: List<Int>,
    private val selected: Int?,
    private val onSelect: (Int) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override operator fun invoke(
        item: LazyItemScope,
        index: Int,
    ) {
        val option = values[index]
        ToggleChip(
            modifier = Modifier.fillMaxWidth(),
            label = option.toString(),
            selected = option == selected,
            onClick = {
                onSelect(option)
            },
        )
    }
}
