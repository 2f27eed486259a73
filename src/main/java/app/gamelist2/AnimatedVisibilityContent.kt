/*
 * Draws a filled icon button with an up arrow, 10 dp below whatever sits above it, and hands its
 * tap to the caller's lambda; the caller decides when it shows.
 */
package app.gamelist2

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The move-up button over the games grid, shown once the grid has scrolled; a tap runs [onClick],
 * which scrolls it back to the first game.
 */
@Composable
fun AnimatedVisibilityContent(onClick: () -> Unit) {
    FilledIconButton(onClick = onClick, modifier = Modifier.padding(top = 10.dp)) {
        // With a null contentDescription, the arrow gets no spoken label of its own.
        Icon(Icons.Default.KeyboardArrowUp, contentDescription = null)
    }
}
