/*
 * Span lambda giving each item all maxLineSpan columns, a full grid row.
 */
package app.membership.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

val ProductKeyMapper: LazyGridItemSpanScope.() -> GridItemSpan = {
    GridItemSpan(maxLineSpan)
}
