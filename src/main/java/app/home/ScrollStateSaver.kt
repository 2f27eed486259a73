/*
 * On dispose, stores the list's first visible item index in the fragment's coinsCount. The pixel
 * offset within that item goes into suggestedCount.
 */
package app.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult

internal class ScrollStateSaver(
    private val homeFragment: HomeFragment,
    private val scrollState: LazyListState,
) : DisposableEffectResult {
    override fun dispose() {
        val scrollState = this.scrollState
        this.homeFragment.coinsCount = scrollState.firstVisibleItemIndex
        this.homeFragment.suggestedCount = scrollState.firstVisibleItemScrollOffset
    }
}
