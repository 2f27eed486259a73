/*
 * Callback that asks the given paging items to refresh their data.
 */
package app.home

import androidx.paging.compose.LazyPagingItems

class RefreshFunction(private val receiver: LazyPagingItems<*>) : () -> Unit {

    override fun invoke() {
        receiver.refresh()
    }
}
