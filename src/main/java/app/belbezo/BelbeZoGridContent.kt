package app.belbezo

import com.syvalix.timepass.api.responses.belbeZo.response.DorreRa
import app.di.LazyGridExt
import f2.ComposableBlock
import g1.GridItemScope
import kotlin.jvm.internal.Lambda
import w8.LoadState
import x8.ChallengeListPager
import x8.ItemKeySelector

/**
 * Picks the grid items for the pager's refresh state: error, loading or loaded.
 */
class BelbeZoGridContent(
    @JvmField val pager: ChallengeListPager<DorreRa>,
    @JvmField val fragment: DorreRaFragment
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val scope = p1 as GridItemScope
        val refreshState = pager.loadState.refresh
        if (refreshState is LoadState.Error) {
            val errorContent = BelbeZoLoadingSection(pager)
            val block = ComposableBlock(839752948, errorContent, true)
            // On refresh failure the grid holds a single full-width retry item and no data rows.
            LazyGridExt.item(scope, null, GridItemSpacing.instance, block, 5)
        } else if (refreshState == LoadState.Loading.instance) {
            // During the first load, ten fixed placeholders are shown in place of data.
            LazyGridExt.items(scope, 10, null, DorreRaComposables.loadingItem, 14)
        } else if (refreshState is LoadState.NotLoading) {
            val itemCount = pager.itemCount
            val keySelector = ItemKeySelector(pager, GameNameSelector.instance)
            val itemsContent = DorreRaItemsContent(pager, fragment)
            // Stable keys from the game uuid keep item state attached to the same game as pages
            // arrive.
            LazyGridExt.items(scope, itemCount, keySelector, ComposableBlock(-794461469, itemsContent, true), 12)
            // The footer appears while appending is loading or failed, and is dropped once append
            // is idle.
            if (pager.loadState.append !is LoadState.NotLoading) {
                val appendContent = BelbeZoErrorSection(pager)
                val block = ComposableBlock(1569835415, appendContent, true)
                // A constant key keeps one footer identity across state changes.
                LazyGridExt.item(scope, "list-append-loader", GridItemSpacingProvider.instance, block, 4)
            }
        }
        return Unit
    }
}
