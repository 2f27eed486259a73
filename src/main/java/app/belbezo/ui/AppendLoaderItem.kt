/*
 * Renders the footer of a paged meme list from the append load state. Its retry action asks the
 * pager to retry the failed page load.
 */
package app.belbezo.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.banner.LoadStateContent
import com.syvalix.timepass.api.responses.belbeZo.Meme

class AppendLoaderItem(private val pagingItems: LazyPagingItems<Meme>) {
    @Composable
    operator fun invoke() {
        // Passes loadState.append rather than refresh, so this footer reflects only the loading of
        // later pages.
        LoadStateContent(Modifier.fillMaxWidth(), pagingItems.loadState.append, onRetryClick = PagerRetryAction(pagingItems))
    }
}
