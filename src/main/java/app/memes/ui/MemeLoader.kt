/*
 * Shows a logo that flips back and forth around its vertical axis as a looping loading indicator,
 * with configurable size and flip interval.
 */
package app.memes.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun MemeLoader(
    modifier: Modifier = Modifier,
    size: Dp = 120.dp,
    memesLogo: Painter = painterResource(2131231726),
    duration: Long = 300L,
) {
    val rotationState = remember { mutableFloatStateOf(0f) }

    // Flips the logo around its vertical axis every [duration] milliseconds
    LaunchedEffect(Unit) {
        // Runs until the effect is cancelled when the composable leaves composition. Because the
        // key is Unit, later changes to duration are ignored.
        while (true) {
            delay(duration)
            // Toggles between two angles, so with the default 300ms one full back-and-forth takes
            // 600ms.
            rotationState.floatValue = if (rotationState.floatValue == 0f) 180f else 0f
        }
    }

    Icon(
        painter = memesLogo,
        contentDescription = "meme-loader",
        modifier = modifier
            .size(size)
            .graphicsLayer(rotationY = rotationState.floatValue),
        tint = Color.Unspecified,
    )
}
