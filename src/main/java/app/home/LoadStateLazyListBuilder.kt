/*
 * Adds three shimmer rows, one per value in 1..3, each drawn by LoadStatePlaceholderItem. The key
 * argument is null, so rows are identified by position, and MappedItemLambda with ShimmerKeyLambda
 * fills the contentType slot.
 */
package app.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier

class LoadStateLazyListBuilder(
    val modifier: Modifier
) : (LazyListScope) -> Unit {

    override fun invoke(lazyList: LazyListScope) {
        val list = (1..3).toList()
        lazyList.items(
            list.size,
            null,
            MappedItemLambda(
                list,
                ShimmerKeyLambda
            ),
        ) { index ->
            LoadStatePlaceholderItem(
                list,
                modifier
            )(this, index)
        }
    }

}
