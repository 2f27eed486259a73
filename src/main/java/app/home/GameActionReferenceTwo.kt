package app.home

import androidx.paging.compose.LazyPagingItems

class GameActionReferenceTwo(private val receiver: LazyPagingItems<*>) : () -> Unit {

    /**
     * Retries the load of the page that failed.
     */
    override fun invoke() {
        receiver.retry()
    }

}
