/*
 * Lays out the selection card between fixed vertical gaps as one lazy list item. It passes the
 * labels, selected index and selection callback on unchanged.
 */
package app.leaderboard2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Composable content for the sticky header item using the timepass selection card.
 */
internal class StickyHeaderContent(
    private val labels: List<String>,
    private val selectedIndex: Int,
    private val onSelect: (Int) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The 18dp gap above and the 24dp gap below belong to the same item, so they always scroll
        // together with the card.
        Spacer(modifier = Modifier.height(18.dp))
        SelectionCard(
            items = labels,
            selectedIndex = selectedIndex,
            onItemSelect = onSelect,
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}
