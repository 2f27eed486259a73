/*
 * Forwards each call to refresh, which reloads the paged items from the start.
 */
package app.challenges.ui

import androidx.paging.compose.LazyPagingItems

class RefreshMethodRef(private val items: LazyPagingItems<*>) : () -> Unit {

    override fun invoke() {
        items.refresh()
    }
}
