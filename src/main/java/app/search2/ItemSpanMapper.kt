/*
 * Makes a grid item span the whole line, so a 3-column grid gives span 3.
 */
package app.search2

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object ItemSpanMapper : (LazyGridItemSpanScope) -> GridItemSpan {
   override  fun invoke(p1: LazyGridItemSpanScope) = GridItemSpan(p1.maxLineSpan)
}
