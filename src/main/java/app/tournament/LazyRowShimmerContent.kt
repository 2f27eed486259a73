/*
 * Fills a lazy row with three game shimmer items, all sharing one content type object.
 */
package app.tournament

import androidx.compose.foundation.lazy.LazyListScope
import app.gamelist.GameShimmerItem

object LazyRowShimmerContent : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(count = 3, contentType = ShimmerItemKey) {
            GameShimmerItem()
        }
    }
}
