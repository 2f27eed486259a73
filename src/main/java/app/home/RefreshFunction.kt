package app.home

import app.paging.PagingItems

/**
 * Adapts the paging items' refresh to a plain function.
 */
class RefreshFunction(private val receiver: PagingItems) : () -> Unit {

    override fun invoke() {
        receiver.refresh()
    }
}
