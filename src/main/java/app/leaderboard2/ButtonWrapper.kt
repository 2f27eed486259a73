/*
 * Holds a modifier, label, enabled flag and click callback, and when invoked as a composable
 * passes all four to SelectionCards.SelectionRow.
 */
package app.leaderboard2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Re-invokes the selection row with the captured arguments.
 */
internal class ButtonWrapper(
    private val modifier: Modifier,
    private val label: String,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by name, so their order here does not matter.
        SelectionCards.SelectionRow(
            label = label,
            enabled = enabled,
            onClick = onClick,
            modifier = modifier,
        )
    }
}
