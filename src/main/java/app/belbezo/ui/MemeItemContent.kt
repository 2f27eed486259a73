package app.belbezo.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.banner.RenderChallengeView
import app.compose.modifier.itemModifier
import com.syvalix.timepass.api.responses.belbeZo.Meme

/**
 * Shows the challenge view with the list's refresh load state; pressing it triggers a fresh load
 * of the whole list.
 */
@Composable
fun LazyGridItemScope.MemeItemContent(viewModel: LazyPagingItems<Meme>) {
    RenderChallengeView(
        modifier = itemModifier(Modifier.fillMaxWidth()),
        state = viewModel.loadState.refresh,
        challenges = StaticJsContinuation,
        press = viewModel::refresh
    )
}
