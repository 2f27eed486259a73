/*
 * Gives a grid item a span equal to the scope's maxLineSpan, so it fills a whole row whatever the
 * column count is.
 */
package app.belbezo.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object LazyItemKeyFactory : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope
    ): GridItemSpan {
        val inputSize = scope.maxLineSpan
        return GridItemSpan(inputSize)
    }
}
