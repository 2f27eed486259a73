package app.membership.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

/**
 * Shows a single ActionItem inside a lazy grid cell.
 */
@Composable
fun LazyGridItemScope.ActionItemContent(
    onClick: () -> Unit
) {
    ActionItem(
        onClick = onClick
    )
}
