/*
 * Wraps LazyPagingItems.retry as a no-argument callback that retries only the failed page loads.
 */
package app.belbezo.ui

class PagerRetryAction(private val receiver: androidx.paging.compose.LazyPagingItems<*>) : Function0<Unit> {
    override fun invoke(): Unit = receiver.retry()
}
