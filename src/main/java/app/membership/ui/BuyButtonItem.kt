package app.membership.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

/**
 * Shows a single BuyButton inside a lazy grid cell.
 */
@Composable
fun LazyGridItemScope.BuyButtonItem(
    onClick: () -> Unit
) {
    BuyButton(
        onClick = onClick
    )
}
