/*
 * Renders the paging footer cell of the option grid. It shows the pager's append load state at
 * full width and wires the retry button to a RetryReference for the same pager.
 */
package dorrera.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.banner.LoadStateContent

class AppendLoaderContent(
    private val pager: LazyPagingItems<String>,
) {
    @Composable
    fun invoke(scope: LazyGridItemScope) {
        LoadStateContent(
            modifier = Modifier.fillMaxWidth(),
            loadState = pager.loadState.append,
            onRetryClick = RetryReference(pager)
        )
    }
}
