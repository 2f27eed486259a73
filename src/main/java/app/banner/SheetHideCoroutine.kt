/*
 * Suspends through the sheet's hide animation, then calls updateQueue and onDismiss. Cancellation
 * during hide skips both calls.
 */
package app.banner

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun SheetHideCoroutine(
    sheet: SheetState,
    updateQueue: () -> Unit,
    onDismiss: () -> Unit,
) {
    sheet.hide()
    updateQueue()
    onDismiss()
}
