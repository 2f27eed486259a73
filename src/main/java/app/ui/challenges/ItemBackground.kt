/*
 * Supplies a grid span function that makes an item fill a whole line.
 */
package app.ui.challenges

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object ItemBackground {
    val LazyItemColor: (LazyGridItemSpanScope) -> GridItemSpan = object : (LazyGridItemSpanScope) -> GridItemSpan {
        override fun invoke(lazyItemScopeInfo: LazyGridItemSpanScope): GridItemSpan {
            // maxLineSpan is the full span of a line, for example 3 in a three-column grid.
            val lineSpan = lazyItemScopeInfo.maxLineSpan
            return GridItemSpan(lineSpan)
        }
    }
}
