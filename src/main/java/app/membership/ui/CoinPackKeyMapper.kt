package app.membership.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Spans the full width of the grid row
val CoinPackKeyMapper: LazyGridItemSpanScope.() -> GridItemSpan = { GridItemSpan(maxLineSpan) }
