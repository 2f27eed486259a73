/*
 * Grid item composable that calls showBuyAvatarBanner, passing the caller's onClick as its
 * onBuyAvatarClick handler.
 */
package app.membership.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.membership.showBuyAvatarBanner

@Composable
fun LazyGridItemScope.ActionItemContent(
    onClick: () -> Unit
) {
    showBuyAvatarBanner(
        onBuyAvatarClick = onClick
    )
}
