package app.ui.challenges

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.material3.IconButton
import androidx.paging.compose.LazyPagingItems
import com.syvalix.timepass.api.models.Game

@Composable
/**
 * Grid item with a button that refreshes the paged games.
 */
fun LazyGridItemScope.RefreshItem(game: LazyPagingItems<Game>) {
    // Uses the shared retry icon lambda, so the button content is the same instance on every
    // recomposition.
    val retryButton = ComposableSingletons.lambda3
    IconButton(
        onClick = game::refresh,
        content = retryButton
    )
}
