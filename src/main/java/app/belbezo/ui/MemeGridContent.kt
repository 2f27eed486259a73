package app.belbezo.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import com.syvalix.timepass.api.responses.belbeZo.Meme

class MemeGridContent(private val pagingItems: x8.c_2<Meme>, private val clickHandler: MemeClickHandler, private val loadingState: MutableState<Map<String, Boolean>>) : Function1<LazyGridScope, Unit> {
    /**
     * Builds the grid as a refresh loader, the meme items and an append loader, in that order.
     */
    override fun invoke(LazyGridScope: LazyGridScope) {
        // The refresh loader is shown in every refresh state except this one, and the items only
        // in it, so the two never appear together.
        if (pagingItems.e().a !is w8.j0_2.c_2) {
            val refreshLoaderItem = RefreshLoaderItem(pagingItems)
            val lambdaInstance = f2.a_2(1761508824, refreshLoaderItem, true)
            dr.g_2.c(LazyGridScope, "grid-refresh-loader", RefreshLoaderSpan.instance, lambdaInstance, 4)
        }
        // True only when the first loaded item has both a uuid and a thumbnail; an empty list
        // gives false.
        val uuid = pagingItems.d() > 0 && pagingItems.c(0)?.uuid != null && pagingItems.c(0)?.thumbnail != null
        if (pagingItems.e().a is w8.j0_2.c_2) {
            val itemCount = pagingItems.d()
            val memeItemsContent = MemeItemsContent(pagingItems, clickHandler, uuid, loadingState)

            dr.g_2.d(LazyGridScope, itemCount, null, f2.a_2(-1864324490, memeItemsContent, true), 14)
        }
        val appendLoaderItem = AppendLoaderItem(pagingItems)

        val appendLoaderItem1 = f2.a_2(682759037, appendLoaderItem, true)
        // The append loader is always added, with fixed keys that keep both loaders stable across
        // recompositions.
        dr.g_2.c(LazyGridScope, "grid-append-loader", AppendLoaderSpan.instance, appendLoaderItem1, 4)
    }
}
