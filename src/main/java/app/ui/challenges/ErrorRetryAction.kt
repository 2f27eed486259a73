/*
 * Wraps a paged list's refresh call in a reusable click callback.
 */
package app.ui.challenges

import androidx.paging.compose.LazyPagingItems

fun ErrorRetryAction(pendingHistory: LazyPagingItems<out Any>): () -> Unit = { 
    pendingHistory.refresh()
}
