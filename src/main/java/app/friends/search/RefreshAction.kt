package app.friends.search

import androidx.paging.compose.LazyPagingItems

/**
 * Retry action that refreshes the paged items.
 */
class RefreshAction(
    private val pager: LazyPagingItems<*>
) : () -> Unit {
    @JvmSuppressWildcards
    override fun invoke() {
        // Refresh reloads from the first page and discards the loaded items.
        pager.refresh()
    }
}
