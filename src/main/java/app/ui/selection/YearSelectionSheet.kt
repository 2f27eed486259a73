/*
 * Lists every year from startYear to endYear inclusive in a lazy column keyed by year. After a 200
 * ms pause it scrolls once to the preselected year. The content of each row comes from
 * IndexedItemContent, built from the year list, the selection and the callback. ToggleChip is a
 * separate row with a check mark, a tint and text colors that follow its selected flag.
 */
package app.ui.selection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.theme.tokens.LocalTimepassColors as LocalAppColors
import kotlinx.coroutines.delay
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check

@Composable
fun YearSelectionSheet(
    modifier: Modifier = Modifier,
    startYear: Int,
    endYear: Int,
    selectedYear: Int?,
    onYearSelect: (Int) -> Unit
) {
    // If startYear is greater than endYear, the list is empty, so nothing is shown and the scroll
    // step finds no match.
    val years = (startYear..endYear).toList()
    val listState = rememberLazyListState()

    // Bring the preselected year into view once the list is shown
    LaunchedEffect(Unit) {
        // The contains check keeps the index inside the list. With startYear 1990 and selectedYear
        // 2000 it scrolls to item 10. Keyed on Unit, this effect runs once per entry into
        // composition, so later selection changes do not scroll again.
        if (selectedYear != null && years.contains(selectedYear)) {
            delay(200)
            listState.scrollToItem(selectedYear - startYear)
        }
    }

    LazyColumn(
        modifier = modifier,
        state = listState
    ) {
        // Years in the range are unique, so they serve as stable keys and item state follows a
        // year, not a position.
        items(
            count = years.size,
            key = { years[it] },
            itemContent = { index -> IndexedItemContent(years, selectedYear, onYearSelect)(this, index) }
        )
    }
}

@Composable
fun ToggleChip(
    modifier: Modifier = Modifier,
    label: String,
    onClick: () -> Unit,
    selected: Boolean,
) {
    // Provides the selected or muted color as LocalContentColor.
    CompositionLocalProvider(
        LocalContentColor provides if (selected) LocalAppColors.current.onBackground else LocalAppColors.current.onBackgroundVariant
    ) {
        Row(
            modifier = modifier
                .background(
                    color = if (selected) LocalAppColors.current.primary.copy(alpha = 0.08f) else Color.Transparent,
                    shape = RectangleShape
                )
                .clickable { onClick() }
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When the chip is unselected the check mark stays laid out at zero alpha, so the
            // label does not shift when selection toggles.
            Icon (
                modifier = Modifier
                    .alpha(if (selected) 1f else 0f)
                    .size(20.dp),
                imageVector = Icons.Default.Check,
                contentDescription = null,
                tint = LocalAppColors.current.onBackground
            )
            Text(
                color = if (selected) LocalAppColors.current.onBackground else LocalAppColors.current.onBackgroundVariant,
                text = label,
            )
        }
    }
}
