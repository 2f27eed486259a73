/*
 * Follows only the refresh state, so loading further pages never shows in this row. Retry calls
 * refresh, which restarts paging from the first page instead of retrying one page, and
 * animateItemPlacement slides the row when the items around it move.
 */
package app.di.fragment

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.banner.LoadStateContent

/**
 * The row at the top of the requests list while the first page loads or has failed, with a retry
 * that reloads the whole list.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun LazyItemScope.RefreshableListItem(items: LazyPagingItems<*>) {
    LoadStateContent(
        modifier = Modifier.fillMaxWidth().animateItemPlacement(),
        loadState = items.loadState.refresh,
        onRetryClick = items::refresh,
    )
}
