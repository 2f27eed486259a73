/*
 * Fills the template grid from the pager's refresh state, so only one of three layouts shows at a
 * time: a single retry cell on error, ten placeholder cells while loading, or the real cards once
 * loaded.
 */
package app.belbezo

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import app.belbezo.ui.LazyItemKeyFactory
import com.syvalix.timepass.api.responses.belbeZo.response.DorreRa

class BelbeZoGridContent(
    @JvmField val pager: LazyPagingItems<DorreRa>,
    @JvmField val fragment: DorreRaFragment
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        val refreshState = pager.loadState.refresh
        if (refreshState is LoadState.Error) {
            scope.item(span = LazyItemKeyFactory) { BelbeZoLoadingSection(pager)() }
        } else if (refreshState == LoadState.Loading) {
            scope.items(10) { DorreRaComposables.loadingItem() }
        } else if (refreshState is LoadState.NotLoading) {
            scope.items(pager.itemCount, pager.itemKey(GameNameSelector.instance)) { DorreRaItemsContent(pager, fragment)(it) }
            // Here append is Loading or Error, so one footer cell shows both progress and retry,
            // and its fixed key keeps it stable across updates.
            if (pager.loadState.append !is LoadState.NotLoading) {
                scope.item("list-append-loader", LazyItemKeyFactory) { BelbeZoErrorSection(pager)() }
            }
        }
    }
}
