package dorrera.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Span provider that makes an item fill every column of the row.
 */
object ColorItemProvider : (LazyGridItemSpanScope) -> GridItemSpan {
    // Spans the whole row of the grid
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(scope.maxLineSpan)
    }
}
