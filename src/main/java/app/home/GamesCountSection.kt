/*
 * This lazy-list item animates the downloadable-games block in and out based on a game count. The
 * count State is read during composition, so any change to it recomposes the item and re-runs the
 * visibility decision. The animated content is a DownloadableGamesSection2 invoked with the
 * AnimatedVisibility scope.
 */
package app.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class GamesCountSection(
    private val gameCount: State<Int>,
    private val homeFragment: HomeFragment,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The block is shown only for fewer than three games. A count of 2 shows it, while a count
        // of 3 or more hides it.
        val isVisible = this.gameCount.value < 3

        // On entry the block fades in while growing down from its top edge. On exit it shrinks
        // toward the top while fading out.
        AnimatedVisibility(
            visible = isVisible,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally),
            enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
            exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut(),
            content = {
                DownloadableGamesSection2(
                    homeFragment = homeFragment,
                )(this)
            },
        )
    }
}
