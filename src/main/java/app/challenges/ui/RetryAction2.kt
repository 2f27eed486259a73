/*
 * Same as RefreshAction, since invoking it calls refresh() on the held paging items.
 */
package app.challenges.ui

import kotlin.Unit
import kotlin.jvm.functions.Function0

class RetryAction2(val receiver: androidx.paging.compose.LazyPagingItems<*>) : Function0<Unit> {
    override fun invoke() {
        receiver.refresh()
    }
}
