/*
 * Gives the same full-line span as PrimaryItemColor; the footer action item uses it, so it sits
 * alone on its row.
 */
package app.membership.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object SecondaryItemColor : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(item.maxLineSpan)
}
