/*
 * Gives a lazy-grid item the full row width: its argument must be a span scope, or the cast
 * throws, and the result is a GridItemSpan of its maxLineSpan.
 */
package app.belbezo

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope as LazyItemInfoScope
import kotlin.jvm.internal.Lambda

class GridItemSpacing(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val scope = p1 as LazyItemInfoScope
        val span = scope.maxLineSpan
        return GridItemSpan(span)
    }

    companion object {
        @JvmField
        val instance = GridItemSpacing(1)
    }
}
