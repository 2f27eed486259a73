/*
 * Wraps TooltipState.dismiss in a named suspend function, so it must run inside a coroutine.
 */
package app.banner

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState

// Named function for dismissing tooltip
@OptIn(ExperimentalMaterial3Api::class)
suspend fun DismissTooltipCoroutine(popupState: TooltipState) {
    popupState.dismiss()
}
