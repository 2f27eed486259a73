/*
 * Fills a whole grid cell with the paging source's append load state. Its retry action calls
 * retry, which re-attempts the failed load instead of reloading all the data.
 */
package app.search2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import app.banner.LoadStateContent
import com.syvalix.timepass.api.models.Game
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

internal class RetryButtonItem(private val gameSource: LazyPagingItems<Game>) : @Composable (LazyGridItemScope) -> Unit {
   /**
    * animateItemPlacement is experimental foundation API, so it needs this opt-in.
    */
   @OptIn(ExperimentalFoundationApi::class)
   @Composable
   override  fun invoke(p1: LazyGridItemScope) {
        LoadStateContent(
            modifier = with(p1) { Modifier.fillMaxSize(1f).animateItemPlacement() },
            loadState = gameSource.loadState.append,
            onRetryClick = gameSource::retry,
        )
    }
}
