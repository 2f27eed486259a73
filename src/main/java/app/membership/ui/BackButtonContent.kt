/*
 * Draws BackButton in the given color; remember keeps one ActionWrapper per onClick, so the same
 * handler object is reused across recompositions until onClick changes.
 */
package app.membership.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

@Composable
fun BackButtonContent(
    onClick: () -> Unit,
    color: Color
) {
    val onBackClick = remember(onClick) { ActionWrapper(onClick) }
    BackButton(
        onClick = onBackClick,
        color = color
    )
}
