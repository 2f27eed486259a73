/*
 * Shows the paged memes' refresh load state as a full-width grid item. It uses the grid loading
 * lambda while loading and calls refresh on the paging items when retry is clicked.
 */
package app.belbezo.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.banner.LoadStateContent
import com.syvalix.timepass.api.responses.belbeZo.Meme

@Composable
fun LazyGridItemScope.MemeItemContent(viewModel: LazyPagingItems<Meme>) {
    LoadStateContent(
        modifier = Modifier.fillMaxWidth(),
        loadState = viewModel.loadState.refresh,
        loadingStateLambda = ComposableSingletons.gridLoadingLambda,
        onRetryClick = viewModel::refresh
    )
}
