/*
 * Retry callback that asks the pager to retry its failed load.
 */
package dorrera.ui

import androidx.paging.compose.LazyPagingItems

class RetryReference(
    private val pager: LazyPagingItems<String>,
) : () -> Unit {
    override fun invoke() {
        pager.retry()
    }
}
