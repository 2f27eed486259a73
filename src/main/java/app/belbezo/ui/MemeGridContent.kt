/*
 * Fills a lazy grid with paged memes in three parts. While refresh is not NotLoading, it adds a
 * keyed loader item. Once refresh reaches NotLoading, it adds one item per loaded meme. An
 * append-loader footer is added in every case.
 */
package app.belbezo.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.syvalix.timepass.api.responses.belbeZo.Meme

class MemeGridContent(private val pagingItems: LazyPagingItems<Meme>, private val clickHandler: DorreRaFragment, private val loadingState: State<Map<String, Boolean>>) : Function1<LazyGridScope, Unit> {
    override fun invoke(LazyGridScope: LazyGridScope) {
        // Both the Loading and Error refresh states show this loader instead of the meme items.
        if (pagingItems.loadState.refresh !is LoadState.NotLoading) {
            LazyGridScope.item("grid-refresh-loader", LazyItemKeyFactory) { MemeItemContent(pagingItems) }
        }
        // True only when the first loaded item exists and has both a uuid and a thumbnailUrl; the
        // same flag goes to every item's content.
        val uuid = pagingItems.itemCount > 0 && pagingItems[0]?.uuid != null && pagingItems[0]?.thumbnailUrl != null
        if (pagingItems.loadState.refresh is LoadState.NotLoading) {
            val itemCount = pagingItems.itemCount
            val memeItemsContent = MemeItemsContent(pagingItems, clickHandler, uuid, loadingState)

            LazyGridScope.items(itemCount) { memeItemsContent(it) }
        }
        val appendLoaderItem = AppendLoaderItem(pagingItems)

        // The footer is added even during refresh and uses a fixed key, so it keeps its identity
        // across recompositions.
        LazyGridScope.item("grid-append-loader", LazyItemKeyFactory) { appendLoaderItem() }
    }
}
