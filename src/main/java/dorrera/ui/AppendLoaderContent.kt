package dorrera.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems

/**
 * Grid item showing the append load state of the pager, with retry wired to the pager.
 */
class AppendLoaderContent(
    private val pager: LazyPagingItems<String>,
) {
    @Composable
    fun invoke(scope: LazyGridItemScope) {
        LoadStateContent(
            modifier = scope.gridItemModifier(Modifier.fillMaxWidth()),
            loadState = pager.loadState.append,
            onRetry = RetryReference(pager)
        )
    }
}
