/*
 * Span function for lazy grid items: each item is given maxLineSpan, so it fills a whole row.
 */
package dorrera.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class GameItemColorMapper : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(itemInfo: LazyGridItemSpanScope) =
        GridItemSpan(itemInfo.maxLineSpan)
}
