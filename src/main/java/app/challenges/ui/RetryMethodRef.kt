package app.challenges.ui

import androidx.paging.compose.LazyPagingItems

/**
 * Forwards each call to retry, which repeats only the failed page loads.
 */
class RetryMethodRef(private val items: LazyPagingItems<*>) : () -> Unit {

    override fun invoke() {
        items.retry()
    }
}
