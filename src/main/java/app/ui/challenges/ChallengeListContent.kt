/*
 * Shows the append load state of a paged game list as a full-width row; retry refreshes the whole
 * paging data instead of retrying only the failed append.
 */
package app.ui.challenges

import com.syvalix.timepass.api.models.Game
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import app.banner.LoadStateContent

@Composable
internal fun LazyGridItemScope.ChallengeListContent(dataSource: LazyPagingItems<Game>) {
    LoadStateContent(
        loadState = dataSource.loadState.append,
        modifier = Modifier.fillMaxWidth(),
        onRetryClick = dataSource::refresh,
    )
}
