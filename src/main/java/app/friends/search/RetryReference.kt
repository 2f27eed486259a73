/*
 * Invoking it refreshes the paging items and reloads the list from the start.
 */
package app.friends.search

import androidx.paging.compose.LazyPagingItems

class RetryReference(private val pager: LazyPagingItems<*>) : () -> Unit {
    override fun invoke() {
        pager.refresh()
    }
}
