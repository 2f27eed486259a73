package app.search2

import g1.GridItemSpan
import g1.LazyGridItemSpanScope

/**
 * Same full-width span as ItemSpanMapper, kept as a separate object.
 */
internal object ItemSpanMapperAlt : (LazyGridItemSpanScope) -> GridItemSpan {
   override  fun invoke(p1: LazyGridItemSpanScope) = GridItemSpan(p1.maxLineSpan)
}
