/*
 * Wraps LazyPagingItems.refresh as a no-argument callback that reloads the paged data from the
 * start.
 */
package app.belbezo.ui

import androidx.paging.compose.LazyPagingItems

class PagerRefreshAction(private val receiver: LazyPagingItems<*>) : Function0<Unit> {
    override fun invoke(): Unit = receiver.refresh()
}
