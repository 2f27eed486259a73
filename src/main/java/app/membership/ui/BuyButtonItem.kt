/*
 * Grid item composable that renders AdsFreeCard with the caller's onClick as its onBuyClick
 * handler.
 */
package app.membership.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.membership.AdsFreeCard

@Composable
fun LazyGridItemScope.BuyButtonItem(
    onClick: () -> Unit
) {
    AdsFreeCard(
        onBuyClick = onClick
    )
}
