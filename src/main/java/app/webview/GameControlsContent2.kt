/*
 * Renders one control button per icon and click pair, giving the button at index 1 a look that
 * depends on expandedState and setting showTrailing on the last button only.
 */
package app.webview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.controls.controlButton

@Composable
fun RowScope.GameControlsContent2(
    controls: List<Pair<Int, () -> Unit>>,
    expandedState: State<Boolean>
) {
    // With three controls, index 2 alone gets showTrailing; index 1 is tinted and unfilled when
    // expanded, filled with no tint when collapsed.
    controls.forEachIndexed { idx, (iconRes, onClick) ->
        controlButton(
            iconRes = iconRes,
            tint = if (idx == 1 && expandedState.value) {
                Color(0xFFE2254D)
            } else {
                null
            },
            showTrailing = idx == controls.lastIndex,
            filled = idx == 1 && !expandedState.value,
            onClick = onClick
        )
    }
}
