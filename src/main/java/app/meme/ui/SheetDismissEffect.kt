/*
 * Suspends to dismiss the tooltip sheet while visibleState is true. Otherwise it shows the sheet
 * with default mutate priority, but only when the sheet is not already visible.
 */
package app.meme.ui

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.State

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun SheetDismissEffect(
    sheet: TooltipState,
    visibleState: State<Boolean>
) {
    if (visibleState.value) {
        sheet.dismiss()
    } else if (!sheet.isVisible) {
        sheet.show(MutatePriority.Default)
    }
}
