package app.ui.challenges

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Lets a grid item take up the whole line
private class ListItemSpacer : (LazyGridItemSpanScope) -> GridItemSpan {
    /**
     * Spanning maxLineSpan fills the full row whatever the column count.
     */
    override fun invoke(it: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(it.maxLineSpan)
    }
}
