/*
 * Lazy-list item content that draws a shimmer placeholder row for the given index, passing only
 * the stored modifier to showShimmerRow.
 */
package app.belbezo.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.gamelist.showShimmerRow

class ListItemContent(
    private val items: List<Int>,
    private val modifier: Modifier,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        items[index]
        showShimmerRow(modifier = modifier)
    }
}
