/*
 * Shows a year picker that starts at 1960 and passes the picked year back to the caller.
 */
package app.editprofile.ui

import androidx.compose.runtime.Composable
import app.ui.selection.YearSelectionSheet

@Composable
internal fun ModalSheetContent(
    count: Int,
    currentIndex: Int?,
    onDateSelected: (Int?) -> Unit
) {
    // count is the last year offered, and currentIndex is the year shown as selected.
    YearSelectionSheet(
        startYear = 1960,
        endYear = count,
        selectedYear = currentIndex,
        onYearSelect = { onDateSelected(it) }
    )
}
