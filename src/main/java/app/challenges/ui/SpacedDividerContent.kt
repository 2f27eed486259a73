/*
 * Shows a white, round-capped progress spinner. Given the same arguments, it takes the same
 * footprint as ActionButtonContent.
 */
package app.challenges.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun SpacedDividerContent(width: Dp, height: Dp) {
    CircularProgressIndicator(
        modifier = Modifier.padding(width).size(height)
            .padding(8.dp),
        color = androidx.compose.ui.graphics.Color.White,
        strokeWidth = 3.dp,
        strokeCap = StrokeCap.Round
    )
}
