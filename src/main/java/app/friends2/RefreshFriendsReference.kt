/*
 * A callback that asks the held paging items to refresh their data.
 */
package app.friends2

import androidx.paging.compose.LazyPagingItems

internal class RefreshFriendsReference(private val receiver: LazyPagingItems<*>) : () -> Unit {
    override fun invoke() = receiver.refresh()
}
