package app.ui.challenges

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

/**
 * Adds one selectable item per entry to a lazy row.
 */
fun LazyListScope.ChipRow(items: List<String>, selectedIndex: MutableState<Int>, onSelect: (Int) -> Unit) {
    // Each row is one SelectableOptionsItems entry, marked selected when its index equals
    // selectedIndex.value. A selectedIndex of -1 or past the end marks no entry. Selection changes
    // only through onSelect.
    items(items.size, contentType = ListItemLookupLambda(items)) { index -> 
        SelectableOptionsItems(
            title = items[index], 
            selected = selectedIndex.value == index, 
            onClick = { onSelect(index) }
        )
    }
}
