/*
 * Span function that stretches a lazy grid item across a whole line, kept as one shared instance.
 */
package dorrera.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class LazySpacerItem : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        // maxLineSpan is the line's full span, e.g. 3 in a three-column grid.
        return GridItemSpan(scope.maxLineSpan)
    }

    companion object {
        // Single shared instance; the span lambda captures nothing
        internal val cached = LazySpacerItem()
    }
}
