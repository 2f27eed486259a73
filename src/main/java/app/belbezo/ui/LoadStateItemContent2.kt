/*
 * Adds one lazy-list item that shows the retry UI for a paging list, passing the paging items and
 * fragment through to ErrorRetryItem.
 */
package app.belbezo.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.syvalix.timepass.api.responses.belbeZo.response.Result
import androidx.paging.compose.LazyPagingItems

class LoadStateItemContent2(
    val pagingItems: LazyPagingItems<Result>,
    val navigator: BelbeZoFragment
) : (LazyListScope) -> Unit {
    override operator fun invoke(loadStateItem: LazyListScope) {
        val content = ErrorRetryItem(pagingItems = pagingItems, navigator = navigator)
        // Compose needs unique item keys, so this fixed key allows only one such item per list.
        loadStateItem.item(key = "error-ui") { content(this) }
    }
}
