package app.ui.challenges

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.theme.AssertionUtils
import x1.m3_2

class SelectableOptionsItems(
    private val options: List<String>,
    private val selectedIndex: m3_2<Int>,
    private val onSelect: (Int) -> Unit,
) {

    /**
     * The index must lie within options, or the lookup throws.
     */
    @Composable
    operator fun f1.b_2.invoke(index: Int) {
        val text = options[index]
        val isSelected = index == selectedIndex.value
        FilterChip(selected = isSelected,
            onClick = remember(index, selectedIndex, onSelect) {
                SelectedIndexAction(index,
                    onSelect,
                    selectedIndex)
            },
            label = TextLambda(text),
            shape = CircleShape,
            colors = v1.b2_2.b(AssertionUtils.colors().primary,
                AssertionUtils.colors().secondary,
                AssertionUtils.colors().tertiary,
                q2.w_2.b),
            border = v1.b2_2.a(true,
                index == selectedIndex.value,
                AssertionUtils.colors().primary,
                AssertionUtils.colors().tertiary,
                1.dp,
                1.dp))
    }
}
