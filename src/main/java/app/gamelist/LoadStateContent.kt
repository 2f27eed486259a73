package app.gamelist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState

/**
 * Renders loading or error UI inside this [LazyListScope] based on [LoadState].
 *
 * @param modifier Modifier applied to rendered components.
 * @param loadState Current load state: loading or error.
 * @param loadingUi Builder for showing loading state.
 * @param onRetry Callback used by the default error UI.
 * @param errorUi Builder for showing error UI.
 */
fun LazyListScope.renderLoadState(
    modifier: Modifier,
    loadState: LoadState,
    loadingUi: (LazyListScope) -> Unit = GameGridErrorContent(
        modifier,
        PaddingValues(10.dp)
    ),
    onRetry: () -> Unit,
    errorUi: (LazyListScope) -> Unit = GameGridErrorItems(
        modifier,
        PaddingValues(10.dp),
        onRetry
    )
) {
    // A NotLoading state adds no items, so the list ends with no footer once loading finishes.
    when (loadState) {
        is LoadState.Error -> errorUi(this)
        // Loading is a single object in Paging, so it is matched by equality rather than type.
        LoadState.Loading -> loadingUi(this)
        is LoadState.NotLoading -> Unit
    }
}
