package ui.leaderboard

import androidx.paging.compose.LazyPagingItems

class RetryFunction(private val items: LazyPagingItems<*>) : () -> Unit {

    /**
     * Calls retry on the bound paging items.
     */
    override fun invoke() {
        items.retry()
    }
}
