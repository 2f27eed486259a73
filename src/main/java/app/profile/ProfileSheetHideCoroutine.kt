/*
 * Hides the sheet and waits until hide returns, then runs onHide; if the coroutine is cancelled
 * during hiding, onHide is skipped.
 */
package app.profile

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
private class ProfileSheetHideCoroutine(
    private val sheetState: SheetState,
    private val onHide: () -> Unit
) {
    suspend fun run() {
        sheetState.hide()
        onHide()
    }
}
