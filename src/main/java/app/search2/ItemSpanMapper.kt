package app.search2

import g1.GridItemSpan
import g1.LazyGridItemSpanScope

/**
 * The item takes the full row width, whatever the column count.
 */
internal object ItemSpanMapper : (LazyGridItemSpanScope) -> GridItemSpan {
   override  fun invoke(p1: LazyGridItemSpanScope) = GridItemSpan(p1.maxLineSpan)
}
