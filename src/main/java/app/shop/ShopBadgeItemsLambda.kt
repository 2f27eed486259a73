/*
 * Lazy list item content that ignores its Int index and draws one ItemBadge.
 */
package app.shop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ShopBadgeItemsLambda {
    val content: @Composable LazyItemScope.(Int) -> Unit = {
        ItemBadge()
    }
}
