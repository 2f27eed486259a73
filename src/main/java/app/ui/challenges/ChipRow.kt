package app.ui.challenges

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

/**
 * Adds one selectable item per entry to a lazy row.
 */
fun LazyListScope.ChipRow(items: List<String>, selectedIndex: State<Int>, onSelect: (Int) -> Unit) {
    // Each row is one SelectableOptionsItems entry, marked selected when its index equals
    // selectedIndex.value. A selectedIndex of -1 or past the end marks no entry. Selection changes
    // only through onSelect.
    items(items.size, contentType = ListItemLookupLambda(items)) { index -> 
        with(SelectableOptionsItems(
            items,
            selectedIndex,
            onSelect
        )) { invoke(index) }
    }
}
