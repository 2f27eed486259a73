package app.faq

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Transition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.tokens.AppTheme

/** A question card's content: the question row, and its answer while the card is open. */
class OptionCardContent(
    val selected: Boolean,
    val index: Int,
    val selectedState: Transition<Boolean>,
    val stateHolder: MutableIntState,
    val title: String,
    val model: FaqsFragment,
    val description: String
) {

    @Composable
    operator fun invoke() {
        // The click lambda must be replaced whenever either the selected flag or the index
        // changes, or it would keep acting on stale values.
        val click = remember(selected, index) { SelectIndexAction(selected, index, stateHolder) }
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background)
                .clickable(onClick = click)
                .padding(16.dp)
        ) {
            FaqItemContent(this, CopyLinkAction(model), title, index, model, selectedState)()
        }
        // The description expands in and fades in on show, and reverses on hide. Visibility
        // follows the animated selected state rather than the raw flag, so the answer opens and
        // closes with the transition.
        selectedState.AnimatedVisibility(
            visible = BooleanIdentity,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut(),
        ) {
            AnimatedTextItem(description)(this)
        }
    }
}
