/*
 * Shows the "Continue Playing" game row only while the list is non-empty, fading and expanding it
 * in from the top and shrinking it away again. Each game's expiry text comes from the supplied
 * flow factory, and item and "view all" taps are passed to handler objects built from the same
 * state and fragment.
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Game
import app.gamelist.showGameRow
import kotlinx.coroutines.flow.Flow

class ItemsListSection(
    private val gamesState: State<List<Game>>,
    private val modifier: Modifier,
    private val fragment: HomeFragment,
    private val expiresAtFlow: (String) -> Flow<String>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        AnimatedVisibility(
            visible = gamesState.value.isNotEmpty(),
            modifier = Modifier.fillMaxWidth().wrapContentWidth(Alignment.CenterHorizontally),
            enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
            exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut()
        ) {
            // Remembered inside the animated content, so once the row has fully disappeared its
            // scroll position is dropped and starts fresh when shown again.
            val continuePlayingScrollState = rememberLazyListState()
            // Jump back to the first game whenever the list of games changes
            LaunchedEffect(gamesState.value.joinToString { it.name ?: "" }) {
                continuePlayingScrollState.scrollToItem(0)
            }
            // Arguments here are positional up to the list; changing the parameter order of
            // showGameRow would silently misbind them.
            showGameRow(
                modifier,
                stringResource(R.string.continue_playing),
                null,
                list = gamesState.value,
                expiresAtFlow,
                onItemClick = GameItemClickHandler(gamesState, fragment),
                onViewAllClick = ContinuePlayingClick(fragment),
                listState = continuePlayingScrollState
            )
        }
    }

}
