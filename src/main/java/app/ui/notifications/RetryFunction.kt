/*
 * Turns LazyPagingItems.retry into a no-argument function for retry callbacks.
 */
package app.ui.notifications

import androidx.paging.compose.LazyPagingItems

internal class RetryFunction(private val profiles: LazyPagingItems<*>) : () -> Unit {
    override fun invoke() {
        profiles.retry()
    }
}
