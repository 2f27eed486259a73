/*
 * Draws the footer that follows the loaded grid items: a load-state view for the pager's append
 * state, whose retry click goes to a PagerRefreshAction built on the same pager.
 */
package app.belbezo

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.banner.LoadStateContent
import app.belbezo.ui.PagerRefreshAction
import com.syvalix.timepass.api.responses.belbeZo.response.DorreRa

class BelbeZoErrorSection(@JvmField val pager: LazyPagingItems<DorreRa>) {

    @Composable
    operator fun invoke() {
        // It fills the full row width.
        LoadStateContent(
            Modifier.fillMaxWidth(),
            pager.loadState.append,
            onRetryClick = PagerRefreshAction(pager),
        )
    }
}
