/*
 * Renders one paged challenge result as a result view, and wires its rematch and profile actions
 * to the supplied callbacks.
 */
package app.ui.challenges

import app.challenge.ui.ChallengeResultView
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.syvalix.timepass.api.responses.challenges.ChallengeResult

class ChallengeListItemContent(
    private val resultState: LazyPagingItems<ChallengeResult>,
    private val onResultClick: (ChallengeResult) -> Unit,
    private val onErrorMessage: (String) -> Unit
) {

    // Rows whose item is not loaded yet stay empty
    @Composable
    operator fun invoke(
        items: LazyItemScope,
        index: Int
    ) {
        // Indexing the paging items also reports access at this index, which lets paging fetch
        // nearby pages.
        val result = resultState[index] ?: return

        ChallengeResultView(
            modifier = Modifier,
            challengeResult = result,
            onChallengeAgain = { onResultClick.invoke(result) },
            onProfileClick = onErrorMessage
        )
    }
}
