/*
 * Shows the retry icon button used when the first page load fails; clicking it hands control to a
 * PagerRefreshAction on the same pager.
 */
package app.belbezo

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import app.belbezo.ui.PagerRefreshAction
import com.syvalix.timepass.api.responses.belbeZo.response.DorreRa

class BelbeZoLoadingSection(@JvmField val pager: LazyPagingItems<DorreRa>) {

    @Composable
    operator fun invoke() {
        IconButton(onClick = PagerRefreshAction(pager), content = DorreRaComposables.retryButton)
    }
}
