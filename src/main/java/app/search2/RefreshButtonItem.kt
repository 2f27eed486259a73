package app.search2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import app.banner.LoadStateContent
import com.syvalix.timepass.api.models.Game
import g1.LazyGridItemScope
import x1.Composable
import x8.LazyPagingItems

/**
 * Full-width item that shows the refresh load state. Retry reloads the whole paging source.
 */
internal class RefreshButtonItem(private val gameSource: LazyPagingItems<Game>) : @Composable LazyGridItemScope.() -> Unit {
   override  fun invoke(p1: LazyGridItemScope) {
        LoadStateContent(
            modifier = with(p1) { Modifier.fillMaxSize(1f).animateItemPlacement() },
            loadState = gameSource.loadState.refresh,
            retry = gameSource::refresh,
        )
    }
}
