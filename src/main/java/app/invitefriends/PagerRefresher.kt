/*
 * A no-argument callback that calls refresh on the wrapped LazyPagingItems each time it is
 * invoked.
 */
package app.invitefriends

class PagerRefresher(private val pager: androidx.paging.compose.LazyPagingItems<*>) : () -> Unit {
    override fun invoke() {
        pager.refresh()
    }

}
