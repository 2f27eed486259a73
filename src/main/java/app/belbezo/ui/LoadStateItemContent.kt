/*
 * Fills a lazy list with one keyed row per entry of the fragment's memeAdapter, or with three
 * placeholder rows when there is no adapter yet.
 */
package app.belbezo.ui

import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.itemKey

internal class LoadStateItemContent(
    private val screen: BelbeZoFragment,
    private val modifier: Modifier,
    private val loadStates: State<Map<String, Boolean>>
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        if (screen.memeAdapter != null) {
            scope.items(
                count = screen.memeAdapter!!.itemCount,
                key = screen.memeAdapter!!.itemKey(CategorySlugMapper)
            ) { index ->
                MemeListItemContent(index, screen, modifier, loadStates)
            }
        } else {
            // Three placeholder rows; each row gets the whole list and its own index.
            val shimmerCount = (1..3).toList()
            scope.items(shimmerCount.size) {
                ListItemContent(shimmerCount, modifier)(this, it)
            }
        }
    }
}
