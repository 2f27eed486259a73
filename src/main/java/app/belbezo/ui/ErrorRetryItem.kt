/*
 * Renders a full-width column whose only child is an outlined icon button, and is emitted by
 * LoadStateItemContent2 as the list's retry item under the key "error-ui". Clicks go to a
 * TryAgainClickHandler built from the same paging items and fragment this class holds.
 */
package app.belbezo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.syvalix.timepass.api.responses.belbeZo.response.Result
import androidx.paging.compose.LazyPagingItems

class ErrorRetryItem(
    val pagingItems: LazyPagingItems<Result>,
    val navigator: BelbeZoFragment
) {
    @Composable operator fun invoke(item: LazyItemScope) {
        Column(
            modifier = Modifier.fillMaxWidth(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A fresh handler is created on each recomposition, so it always sees the current
            // pagingItems and navigator.
            OutlinedIconButton(
                onClick = TryAgainClickHandler(pagingItems, navigator),
                content = DorreRaComposables.appBarLambda
            )
        }
    }
}
