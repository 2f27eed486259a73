/*
 * Suspends to keep the tooltip sheet in step with a UI state. A LoadingState hides a visible
 * sheet, and any other state shows a hidden one, so at most one of the two calls runs per
 * invocation.
 */
package app.meme.ui

import app.ui.compose.UiState
import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun SheetVisibilityEffect(
    sheetResult: UiState<Unit>,
    sheet: TooltipState
) {
    val isLoading = sheetResult is UiState.LoadingState

    // 1) Close while loading
    if (isLoading && sheet.isVisible) {
        sheet.dismiss()
    }
    // 2) Open when not loading
    if (!isLoading && !sheet.isVisible) {
        sheet.show(MutatePriority.Default)
    }
}
