/*
 * Invoking it calls refresh on the paging items, which reloads the list from the start.
 */
package app.friends.search

import androidx.paging.compose.LazyPagingItems

class RefreshReference(private val pager: LazyPagingItems<*>) : () -> Unit {
    override fun invoke() {
        pager.refresh()
    }
}
