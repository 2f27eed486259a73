/*
 * Draws a transparent tab row of period titles with a custom underline under the selected one. The
 * caller owns the selection: the index it gets from onSelect must come back as selectedIndex
 * before the underline moves.
 */
package app.membership.ui.tabs

import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The plans screen's tabs of plan periods ([titles]), with the [selectedIndex] one underlined in
 * [indicatorColor]; a tap hands its index to [onSelect].
 */
@Composable
fun PlanDurationTabs(
    modifier: Modifier,
    titles: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    indicatorColor: Color,
    textColor: Color,
) {
    // A TabRow needs its selected index inside the tabs, so an index past them (no periods yet)
    // draws no row.
    if (selectedIndex !in titles.indices) return
    // The guard above keeps positions[selectedIndex] inside the indicator in range. With three
    // titles, index 3 returns before any row is drawn.
    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier,
        containerColor = Color.Transparent,
        contentColor = textColor,
        indicator = { positions ->
            TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(positions[selectedIndex]), color = indicatorColor)
        },
    ) {
        // Tab indices follow the order of titles, so onSelect(1) means the second title.
        titles.forEachIndexed { index, title ->
            Tab(selected = index == selectedIndex, onClick = { onSelect(index) }, text = { Text(title, color = textColor) })
        }
    }
}
