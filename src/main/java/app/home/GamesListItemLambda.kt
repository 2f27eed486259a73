/*
 * Puts the games list in a lazy list slot and animates it in and out depending on whether the
 * games list is empty. The games State, modifier, fragment and query flow provider all go
 * unchanged to GamesListContent, which draws the list inside the animated scope.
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
import app.common.Provider
import com.syvalix.timepass.api.models.Game
import kotlinx.coroutines.flow.Flow

class GamesListItemLambda(
    private val gamesState: State<List<Game>>,
    private val modifier: Modifier,
    private val receiver: NewHomeFragment,
    private val queryFlow: Provider<Flow<String>>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // When the list becomes empty, the slot shrinks toward its top and fades out. The first
        // non-empty list fades it back in while it expands downward.
        AnimatedVisibility(
            visible = gamesState.value.isNotEmpty(),
            modifier = Modifier.fillMaxWidth().wrapContentWidth(Alignment.CenterHorizontally),
            enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
            exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut()
        ) {
            GamesListContent(gamesState, modifier, receiver, queryFlow).invoke(this)
        }
    }
}
