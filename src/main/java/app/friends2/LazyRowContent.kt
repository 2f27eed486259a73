/*
 * Fills a lazy row with exactly five items, each drawn by FriendsComposables.friendCard.
 */
package app.friends2

import androidx.compose.foundation.lazy.LazyListScope

object LazyRowContent : Function1<LazyListScope, Unit> {
    override fun invoke(lazyRow: LazyListScope) {
        val count = 5
        lazyRow.items(count, itemContent = FriendsComposables.friendCard)
    }
}
