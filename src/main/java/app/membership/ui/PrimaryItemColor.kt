/*
 * Span rule that stretches an item across the whole grid line, whatever the column count; the
 * footer avatars item uses it.
 */
package app.membership.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object PrimaryItemColor : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(item.maxLineSpan)
}
