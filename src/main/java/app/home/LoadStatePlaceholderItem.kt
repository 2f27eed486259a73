/*
 * Draws one shimmer row with the given modifier for a placeholder index. placeholders[index] must
 * exist and be a Number, or the read or the cast throws.
 */
package app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.gamelist.showShimmerRow

class LoadStatePlaceholderItem(
    val placeholders: List<*>,
    val modifier: Modifier
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        (placeholders[index] as Number).toInt()
        showShimmerRow(modifier)
    }
}
