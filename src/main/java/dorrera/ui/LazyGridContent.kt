/*
 * Builds the rows of the option grid in a fixed order: an add button header, the fixed options, a
 * refresh state cell, a refresh loader while refresh has not failed, the paged items and an append
 * loader footer. Both kinds of item share one cell shape and one content scale, chosen from the
 * sheet's layer.
 */
package dorrera.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.compose.ui.layout.ContentScale
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.syvalix.timepass.api.responses.belbeZo.AvailableOptionItem

class LazyGridContent(
    private val option: MemeSheetState,
    private val options: List<AvailableOptionItem>,
    private val pager: LazyPagingItems<String>,
    private val selected: State<String>,
) : (LazyGridScope) -> Unit {
    override fun invoke(grid: LazyGridScope) {
        // The MEME_CHAR_TYPE layer gets square cells whose images fit inside. Every other layer
        // gets cells 0.6 as wide as tall, with cropped images.
        val cellWeight = if (option.layer == "MEME_CHAR_TYPE") 1f else 0.6f
        val alignment = if (option.layer == "MEME_CHAR_TYPE") {
            ContentScale.Inside
        } else {
            ContentScale.Crop
        }
        grid.item(span = HeaderItemSpan, content = OptionGridComposables.addButtonLambda)
        grid.items(options.size) { index ->
            AvailableOptionItemContent(options, cellWeight, option, selected, alignment).invoke(this, index)
        }
        grid.item(span = RefreshStateSpan) { RefreshStateContent(pager).invoke(this) }
        // The refresh loader is shown unless the refresh has failed
        if (pager.loadState.refresh !is LoadState.Error) {
            grid.item(key = "grid-refresh-loader", span = RefreshLoaderSpan) {
                RefreshLoaderContent(pager).invoke(this)
            }
        }
        grid.items(pager.itemCount) { index ->
            OptionItemContent(pager, cellWeight, option, selected, alignment).invoke(this, index)
        }
        // The footer spans the whole row through ColorItemProvider.
        grid.item(key = "grid-append-loader", span = ColorItemProvider) { AppendLoaderContent(pager).invoke(this) }
    }
}
