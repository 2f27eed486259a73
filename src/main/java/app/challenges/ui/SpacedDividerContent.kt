package app.challenges.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Round-capped progress spinner; the outer padding comes from the width argument and the height
 * argument sets the size, plus 8dp inner inset.
 */
@Composable
fun SpacedDividerContent(width: Dp, height: Dp) {
    CircularProgressIndicator(
        modifier = androidx.compose.foundation.layout.g_2.l(Modifier.padding(width), height)
            .padding(8.dp),
        color = q2.w_2.e,
        strokeWidth = 3.dp,
        strokeCap = StrokeCap.Round
    )
}
