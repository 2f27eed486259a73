/*
 * Grid span function that makes every item take the full line width, using maxLineSpan.
 */
package dorrera.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ItemColorMapper : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(itemInfo: LazyGridItemSpanScope) =
        GridItemSpan(itemInfo.maxLineSpan)
}
