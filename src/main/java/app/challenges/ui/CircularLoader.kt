/*
 * Builds a reusable composable that draws a white, round-capped spinning progress ring.
 */
package app.challenges.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color

/**
 * Size is read as dp, so 24f gives a 24 dp ring, while the stroke stays 2.5 dp.
 */
fun CircularLoader(size: Float): @Composable () -> Unit = {
    CircularProgressIndicator(
        modifier = Modifier.size(size.dp),
        color = Color.White,
        strokeWidth = 2.5.dp,
        strokeCap = StrokeCap.Round,
    )
}
