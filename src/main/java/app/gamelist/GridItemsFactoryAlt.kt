package app.gamelist

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Factory for creating grid item span configuration.
 *
 * @return [GridItemSpan] specifying 3-column span.
 */
val gridItemsFactoryAlt : LazyGridItemSpanScope.() -> GridItemSpan = {
    GridItemSpan(3)
}
