/*
 * Calls refresh on the receiver, which must be a LazyPagingItems of any element type.
 */
package app.friends2

import androidx.paging.compose.LazyPagingItems

class ViewModelRefreshReference(
    private val receiver: Any
) : () -> Unit
{
    override fun invoke()
    {
        (receiver as LazyPagingItems<*>).refresh()
    }

}
