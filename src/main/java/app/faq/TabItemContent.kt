/*
 * Draws one FAQ card: it takes the question at an index, looks up the answer in the model, and
 * counts the card as selected when the shared int state holds that index.
 */
package app.faq

import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.dp
import app.theme.tokens.AppTheme

/** One question's card in the FAQ list. */
class TabItemContent(
    val items: List<String>,
    val model: FaqsFragment,
    val pagerState: MutableIntState
) {

    @Composable
    operator fun invoke(index: Int) {
        val key = items[index]
        // The !! throws if the question is no longer a key of currentFaqs.
        val description = model.currentFaqs[key]!!
        val selected = pagerState.intValue == index
        // Open and close animate through this transition rather than jumping with the raw flag.
        val selectedState = updateTransition(selected, label = "")
        Card(border = BorderStroke(1.dp, AppTheme.colors.dividerColor)) {
            OptionCardContent(selected, index, selectedState, pagerState, key, model, description)()
        }
    }
}
