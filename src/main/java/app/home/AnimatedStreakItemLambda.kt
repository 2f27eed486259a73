/*
 * Shows the streak item in a lazy list slot and animates it in and out as a shared count changes.
 * The count is read from a State, so a change to it recomposes this block and re-checks
 * visibility. The item itself is drawn by StreakItemContent for the given fragment.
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

class AnimatedStreakItemLambda(
    private val countState: State<Int>,
    private val receiver: NewHomeFragment
) {

    /**
     * Example: counts 0, 1 and 2 show the item; at 3 or more it shrinks toward its top edge and
     * fades out, and it grows down from the top when shown again.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Visible while the count is below 3
        AnimatedVisibility(
            visible = countState.value < 3,
            modifier = Modifier.fillMaxWidth().wrapContentWidth(Alignment.CenterHorizontally),
            enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
            exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut()
        ) {
            StreakItemContent(receiver).invoke(this)
        }
    }
}
