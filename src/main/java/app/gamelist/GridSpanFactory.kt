package app.gamelist

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 *
 * Factory function that provides grid item span information.
 *
 * Returns a span size of 3 columns for the grid layout.
 *
 */
val gridSpanFactory: LazyGridItemSpanScope.() -> GridItemSpan = {
    GridItemSpan(3)
}
