/*
 * Turns a paging list's refresh() into a no-argument callback.
 */
package app.challenges.ui

import kotlin.Unit

class RefreshAction(val receiver: androidx.paging.compose.LazyPagingItems<*>) : Function0<Unit> {
    override fun invoke() {
        receiver.refresh()
    }
}
