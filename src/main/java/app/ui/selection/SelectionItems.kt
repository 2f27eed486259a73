/*
 * Renders selectable options as a horizontal row of pill-shaped cards, one per item, spaced 10 dp
 * apart. The card whose index equals selectedIndex is filled with the theme primary color and
 * white content. The others are transparent with an outlined border. Tapping the card that is
 * already selected does nothing, so the callback fires only when the selection changes.
 */
package app.ui.selection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.CardDefaults
import app.theme.tokens.LocalTimepassColors as LocalAppColors

@Composable
fun SelectionItem(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // CardDefaults.cardColors receives the container color first and the content color second.
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = CircleShape,
        colors = CardDefaults.cardColors(
            if (enabled) LocalAppColors.current.primary else Color.Transparent,
            if (enabled) Color.White else LocalAppColors.current.onBackground
        ),
        // Only unselected items get a visible outline
        border = BorderStroke(
            if (enabled.not()) 1F.dp else 0F.dp,
            if (enabled.not()) LocalAppColors.current.onBackground else Color.Transparent
        )
    ) {
        TitledCardContent(enabled, text)
    }
}

@Composable
fun SelectionList(
    modifier: Modifier = Modifier,
    items: List<Pair<String, String>>,
    selectedIndex: Int,
    onItemSelected: (Int) -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Only the second element of each pair is displayed; the first is never read here. With
        // selectedIndex 1 of three items, only the middle card is filled.
        items.forEachIndexed { index, item ->
            SelectionItem(
                text = item.second,
                enabled = selectedIndex == index,
                onClick = { if (selectedIndex != index) onItemSelected(index) }
            )
        }
    }
}
