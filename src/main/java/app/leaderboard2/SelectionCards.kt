/*
 * Renders a horizontally scrollable, pill-shaped selector of text labels. SelectionCard turns each
 * label into a SelectionRow, marks the row whose index equals selectedIndex and reports taps by
 * index through onItemSelect. Selection state lives with the caller, which must pass the new index
 * back in before the highlight moves. SelectionRow animates its colors whenever its selected flag
 * changes.
 */
package app.leaderboard2

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.tokens.AppTheme

@Composable
fun SelectionCard(
    modifier: Modifier = Modifier,
    items: List<String>,
    selectedIndex: Int,
    onItemSelect: (Int) -> Unit,
    cardColor: Color = AppTheme.colors.timerTextColor,
    contentColor: Color = AppTheme.colors.onBackground,
) {
    // The two positional arguments are the container color and the content color.
    val colors = CardDefaults.cardColors(cardColor, contentColor)
    Card(modifier = modifier, shape = CircleShape, colors = colors) {
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With items ["A", "B", "C"] and selectedIndex 1, only "B" is marked selected, and
            // tapping "C" calls onItemSelect(2). An index outside the list, such as -1, leaves no
            // row selected.
            items.forEachIndexed { index, label ->
                SelectionRow(
                    label = label,
                    selected = index == selectedIndex,
                    onRadioSelect = { onItemSelect(index) },
                )
            }
        }
    }
}

@Composable
fun SelectionRow(
    modifier: Modifier = Modifier,
    label: String,
    selected: Boolean,
    onRadioSelect: () -> Unit
) {
    // Container and content colors animate between the selected and unselected state.
    val transition = updateTransition(selected, label = "")
    // An unselected row is transparent, so the outer card's color shows through it.
    val containerColor by transition.animateColor { isSelected ->
        if (isSelected) AppTheme.colors.primary else Color.Transparent
    }
    // An unselected row reads LocalContentColor at this point. Inside SelectionCard, that is the
    // content color the outer Card provides.
    val contentColor by transition.animateColor { isSelected ->
        if (isSelected) AppTheme.colors.onBackground else LocalContentColor.current
    }
    // Tapping the row that is already selected does nothing, so onRadioSelect fires only when the
    // selection would change.
    Card(
        onClick = { if (!selected) onRadioSelect() },
        modifier = modifier,
        shape = CircleShape,
        colors = CardDefaults.cardColors(containerColor, contentColor),
    ) {
        // The label takes the animated content color provided by this Card.
        Text(text = label)
    }
}
