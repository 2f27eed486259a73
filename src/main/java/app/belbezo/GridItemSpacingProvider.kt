/*
 * Span function with the same behaviour: it casts its argument to a span scope, throwing on
 * anything else, and returns maxLineSpan so the item fills its row.
 */
package app.belbezo

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope as LazyItemInfoScope
import kotlin.jvm.internal.Lambda

class GridItemSpacingProvider(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val scope = p1 as LazyItemInfoScope
        val span = scope.maxLineSpan
        return GridItemSpan(span)
    }

    companion object {
        @JvmField
        val instance = GridItemSpacingProvider(1)
    }
}
